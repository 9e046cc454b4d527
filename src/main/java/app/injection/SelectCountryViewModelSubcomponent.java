package app.injection;

import app.account.viewmodel.DeviceUserViewModelFactory;
import app.factory.ViewModelFactoryMapFactory;
import app.lock.viewmodel.LocksViewModelFactory;
import app.text.TextLengthHelper;
import app.viewmodel.DeviceUserViewModelDelegateFactory;

import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
import com.evvelix.home.mlhome.fragment.SelectCountryFragment;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;

import dagger.android.AndroidInjector;

import java.util.LinkedHashMap;

/**
 * Injector for SelectCountryFragment. Its view-model map has the same three entries as the other
 * fragment subcomponents here, all built from MainComponent's providers. For that reason it may
 * only be created after MainComponent's constructor has returned.
 */
public final class SelectCountryViewModelSubcomponent implements AndroidInjector {
  public final l6.d_2 accountViewModelProvider;

  public final l6.d_2 deviceUserViewModelProvider;

  public final l6.d_2 locksViewModelProvider;

  public final l6.f_2<ViewModelFactoryMap> viewModelFactoryProvider;

  public SelectCountryViewModelSubcomponent(MainComponent mainComponent) {
    this.accountViewModelProvider = TextLengthHelper.create(mainComponent.mobileApiHolderProvider, mainComponent.provideApplicationContextProvider, mainComponent.deviceRepositoryProvider, mainComponent.lockRepositoryProvider, mainComponent.sessionRepositoryProvider);
    this.deviceUserViewModelProvider = DeviceUserViewModelFactory.create(DeviceUserViewModelDelegateFactory.create(mainComponent.lockRepositoryProvider, mainComponent.sessionRepositoryProvider, mainComponent.provideApplicationContextProvider, mainComponent.mobileApiHolderProvider));
    this.locksViewModelProvider = LocksViewModelFactory.create(mainComponent.createBluetoothSdkFactoryProvider, mainComponent.sessionRepositoryProvider, mainComponent.mlBluetoothSDKProvider);
    l6.d_2 emptyMapProvider = l6.e_2.b;
    // Sized for the three view models put below. Keep the count in step when one is added or
    // removed.
    LinkedHashMap map = P4.b_2.p(3);
    Y3.b_2.f(accountViewModelProvider, "provider");
    map.put(AccountViewModel.class, accountViewModelProvider);
    Y3.b_2.f(deviceUserViewModelProvider, "provider");
    map.put(DeviceUserViewModel.class, deviceUserViewModelProvider);
    Y3.b_2.f(locksViewModelProvider, "provider");
    map.put(LocksViewModel.class, locksViewModelProvider);
    // The map is keyed by view-model class. A view model missing from it has no provider in this
    // fragment's factory.
    this.viewModelFactoryProvider = ViewModelFactoryMapFactory.create(new l6.e_2<>(map), l6.e_2.b);
  }

  @Override
  public void inject(Object instance) {
    // Throws ClassCastException when handed anything other than a SelectCountryFragment.
    injectSelectCountryFragment((SelectCountryFragment) instance);
  }

  private SelectCountryFragment injectSelectCountryFragment(SelectCountryFragment instance) {
    BindingFragment_MembersInjector.injectDefaultViewModelFactory(instance, l6.b_2.a(viewModelFactoryProvider));
    return instance;
  }
}
