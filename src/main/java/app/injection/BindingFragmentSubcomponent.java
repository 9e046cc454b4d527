package app.injection;

import app.account.viewmodel.DeviceUserViewModelFactory;
import app.factory.ViewModelFactoryMapFactory;
import app.lock.viewmodel.LocksViewModelFactory;
import app.text.TextLengthHelper;
import app.viewmodel.DeviceUserViewModelDelegateFactory;

import com.evvelix.home.mlhome.fragment.BindingFragment;
import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;

import dagger.android.AndroidInjector;

import java.util.LinkedHashMap;

/**
 * Injector for BindingFragment. Its constructor reads MainComponent's provider fields, so it must
 * only be built after that component is fully constructed.
 */
public final class BindingFragmentSubcomponent implements AndroidInjector {
  public final l6.d_2 accountViewModelProvider;

  public final l6.d_2 deviceUserViewModelProvider;

  public final l6.d_2 locksViewModelProvider;

  public final l6.f_2<ViewModelFactoryMap> viewModelFactoryProvider;

  public BindingFragmentSubcomponent(MainComponent mainComponent) {
    this.accountViewModelProvider = TextLengthHelper.create(mainComponent.mobileApiHolderProvider, mainComponent.provideApplicationContextProvider, mainComponent.deviceRepositoryProvider, mainComponent.lockRepositoryProvider, mainComponent.sessionRepositoryProvider);
    this.deviceUserViewModelProvider = DeviceUserViewModelFactory.create(DeviceUserViewModelDelegateFactory.create(mainComponent.lockRepositoryProvider, mainComponent.sessionRepositoryProvider, mainComponent.provideApplicationContextProvider, mainComponent.mobileApiHolderProvider));
    this.locksViewModelProvider = LocksViewModelFactory.create(mainComponent.createBluetoothSdkFactoryProvider, mainComponent.sessionRepositoryProvider, mainComponent.mlBluetoothSDKProvider);
    l6.d_2 emptyMapProvider = l6.e_2.b;
    // Capacity matches the three view models put below. Keep it in step when one is added.
    LinkedHashMap map = P4.b_2.p(3);
    Y3.b_2.f(accountViewModelProvider, "provider");
    map.put(AccountViewModel.class, accountViewModelProvider);
    Y3.b_2.f(deviceUserViewModelProvider, "provider");
    map.put(DeviceUserViewModel.class, deviceUserViewModelProvider);
    Y3.b_2.f(locksViewModelProvider, "provider");
    map.put(LocksViewModel.class, locksViewModelProvider);
    // Keyed by view-model class. A view model absent from this map has no provider in the
    // fragment's factory.
    this.viewModelFactoryProvider = ViewModelFactoryMapFactory.create(new l6.e_2<>(map), l6.e_2.b);
  }

  @Override
  public void inject(Object instance) {
    // Throws ClassCastException for any instance that is not a BindingFragment.
    injectBindingFragment((BindingFragment) instance);
  }

  private BindingFragment injectBindingFragment(BindingFragment instance) {
    BindingFragment_MembersInjector.injectDefaultViewModelFactory(instance, l6.b_2.a(viewModelFactoryProvider));
    return instance;
  }
}
