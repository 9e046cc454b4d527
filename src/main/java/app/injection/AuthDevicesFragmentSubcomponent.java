/*
 * Injects an AuthDevicesFragment with a map of view-model providers. Its constructor derives three
 * view-model providers from MainComponent's repositories, API holder and Bluetooth providers,
 * stores them under their view-model classes and wraps the resulting map in a
 * ViewModelFactoryMapProvider. inject casts the instance and passes that provider, wrapped in a
 * Lazy, to BindingFragment_MembersInjector. Because create builds a fresh subcomponent each time,
 * the view-model providers are per injection, while the data they read comes from the graph-wide
 * singletons.
 */
package app.injection;
import app.account.viewmodel.DeviceUserViewModelFactory;


import com.evvelix.home.mlhome.fragment.AuthDevicesFragment;
import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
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


public final class AuthDevicesFragmentSubcomponent implements AndroidInjector {
  public final Provider accountViewModelProvider;

  public final Provider deviceUserViewModelProvider;

  public final Provider locksViewModelProvider;

  /**
   * Wraps the map only after its three entries are added in the constructor.
   */
  public final Provider<ViewModelFactoryMap> viewModelFactoryProvider;

  public AuthDevicesFragmentSubcomponent(MainComponent mainComponent) {
    this.accountViewModelProvider = AccountViewModelFactory.provider(new AccountViewModelProviders(mainComponent.mobileApiHolderProvider, mainComponent.provideApplicationContextProvider, mainComponent.deviceRepositoryProvider, mainComponent.lockRepositoryProvider, mainComponent.sessionRepositoryProvider));
    this.deviceUserViewModelProvider = DeviceUserViewModelFactory.provider(DeviceUserDependencies.create(mainComponent.lockRepositoryProvider, mainComponent.sessionRepositoryProvider, mainComponent.provideApplicationContextProvider, mainComponent.mobileApiHolderProvider));
    this.locksViewModelProvider = LocksViewModelFactory.create(new BluetoothViewModelProviders(mainComponent.createBluetoothSdkFactoryProvider, mainComponent.sessionRepositoryProvider, mainComponent.mlBluetoothSDKProvider));
    Provider emptyMapProvider = MapFactory.emptyMapProvider();
    // Three slots for the three entries below; each provider passes a null check first, so a null
    // provider fails here with a NullPointerException naming "provider" instead of at view-model
    // lookup.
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
    // A wrong instance type throws ClassCastException here.
    injectAuthDevicesFragment((AuthDevicesFragment) instance);
  }

  private AuthDevicesFragment injectAuthDevicesFragment(AuthDevicesFragment instance) {
    // The Lazy asks the map provider for its value on first use only and keeps that value; every
    // injection gets a separate Lazy.
    BindingFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    return instance;
  }
}
