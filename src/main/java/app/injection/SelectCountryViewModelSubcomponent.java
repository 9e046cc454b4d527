/*
 * Injects a SelectCountryFragment with a map of view-model providers. The constructor builds
 * account, device-user and locks view-model providers from MainComponent's repositories, API
 * holder and Bluetooth providers. It keys them by view-model class and wraps that map in a
 * ViewModelFactoryMapProvider. inject casts the instance and hands the fragment a lazy handle to
 * the provider through BindingFragment_MembersInjector. Every subcomponent has its own view-model
 * providers, while the repositories behind them are the shared ones that MainComponent memoizes.
 */
package app.injection;
import app.account.viewmodel.DeviceUserViewModelFactory;


import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
import com.evvelix.home.mlhome.fragment.SelectCountryFragment;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;

import dagger.android.AndroidInjector;
import app.account.viewmodel.AccountViewModelFactory;
import app.account.viewmodel.AccountViewModelProviders;
import app.account.viewmodel.BluetoothViewModelProviders;
import app.account.viewmodel.LocksViewModelFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import deviceuser.DeviceUserDependencies;
import javax.inject.Provider;


public final class SelectCountryViewModelSubcomponent implements AndroidInjector {
  public final Provider accountViewModelProvider;

  public final Provider deviceUserViewModelProvider;

  public final Provider locksViewModelProvider;

  /**
   * Built last, over the finished three-entry map.
   */
  public final Provider<ViewModelFactoryMap> viewModelFactoryProvider;

  public SelectCountryViewModelSubcomponent(MainComponent mainComponent) {
    this.accountViewModelProvider = AccountViewModelFactory.provider(new AccountViewModelProviders(mainComponent.mobileApiHolderProvider, mainComponent.provideApplicationContextProvider, mainComponent.deviceRepositoryProvider, mainComponent.lockRepositoryProvider, mainComponent.sessionRepositoryProvider));
    this.deviceUserViewModelProvider = DeviceUserViewModelFactory.provider(DeviceUserDependencies.create(mainComponent.lockRepositoryProvider, mainComponent.sessionRepositoryProvider, mainComponent.provideApplicationContextProvider, mainComponent.mobileApiHolderProvider));
    this.locksViewModelProvider = LocksViewModelFactory.create(new BluetoothViewModelProviders(mainComponent.createBluetoothSdkFactoryProvider, mainComponent.sessionRepositoryProvider, mainComponent.mlBluetoothSDKProvider));
    Provider emptyMapProvider = MapFactory.emptyMapProvider();
    // Three slots for the entries below. Each provider is null-checked first, so a null provider
    // fails here with a NullPointerException naming "provider" rather than at lookup.
    MapFactory.Builder map = MapFactory.builder(3);
    Preconditions.checkNotNull(accountViewModelProvider, "provider");
    map.put(AccountViewModel.class, accountViewModelProvider);
    Preconditions.checkNotNull(deviceUserViewModelProvider, "provider");
    map.put(DeviceUserViewModel.class, deviceUserViewModelProvider);
    Preconditions.checkNotNull(locksViewModelProvider, "provider");
    map.put(LocksViewModel.class, locksViewModelProvider);
    this.viewModelFactoryProvider = new ViewModelFactoryMapProvider(map.build(), MapFactory.emptyMapProvider());
  }

  @Override
  public void inject(Object instance) {
    // Any argument other than a SelectCountryFragment fails this cast with ClassCastException.
    injectSelectCountryFragment((SelectCountryFragment) instance);
  }

  private SelectCountryFragment injectSelectCountryFragment(SelectCountryFragment instance) {
    // The Lazy calls the map provider once, on its first get, and returns the cached value
    // afterwards; each injection gets a fresh Lazy.
    BindingFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    return instance;
  }
}
