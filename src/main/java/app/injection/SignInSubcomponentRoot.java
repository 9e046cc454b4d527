/*
 * Injects SignInFragment instances in two steps. The constructor builds account, device user and
 * locks view model providers from MainComponent, maps them by view model class, and wraps the map
 * in a ViewModelFactoryMap provider. The inject method first gives the fragment a lazy handle to
 * that provider, then injects a value taken from the component's Bluetooth SDK provider. Unlike
 * the other subcomponents, this one keeps the component, because inject reads from it again.
 */
package app.injection;
import app.account.viewmodel.DeviceUserViewModelFactory;

import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
import com.evvelix.home.mlhome.fragment.SignInFragment;
import com.evvelix.home.mlhome.fragment.SignInFragment_MembersInjector;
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

public final class SignInSubcomponentRoot implements AndroidInjector {
   /**
    * Kept so that inject can read mlBluetoothSdkProvider at injection time, not at construction.
    */
   public final MainComponent component;
   public final Provider accountProvider;
   public final Provider deviceUserProvider;
   public final Provider locksProvider;
   public final Provider<ViewModelFactoryMap> viewModelFactory;

   public SignInSubcomponentRoot(MainComponent component) {
      this.component = component;
      this.accountProvider = AccountViewModelFactory.provider(new AccountViewModelProviders(component.mobileApiHolderProvider, component.provideApplicationContextProvider, component.deviceRepositoryProvider, component.lockRepositoryProvider, component.sessionRepositoryProvider));
      this.deviceUserProvider = DeviceUserViewModelFactory.provider(DeviceUserDependencies.create(component.lockRepositoryProvider, component.sessionRepositoryProvider, component.provideApplicationContextProvider, component.mobileApiHolderProvider));
      this.locksProvider = LocksViewModelFactory.create(new BluetoothViewModelProviders(component.createBluetoothSdkFactoryProvider, component.sessionRepositoryProvider, component.mlBluetoothSDKProvider));
      Provider staticProvider = MapFactory.emptyMapProvider();
      // One provider per view model class, each checked before it is registered.
      MapFactory.Builder map = MapFactory.builder(3);
      Preconditions.checkNotNull(this.accountProvider, "provider");
      map.put(AccountViewModel.class, this.accountProvider);
      Preconditions.checkNotNull(this.deviceUserProvider, "provider");
      map.put(DeviceUserViewModel.class, this.deviceUserProvider);
      Preconditions.checkNotNull(this.locksProvider, "provider");
      map.put(LocksViewModel.class, this.locksProvider);
      // Runs after all three put calls so the built map covers every view model class. The empty
      // map provider is the second argument.
      this.viewModelFactory = new ViewModelFactoryMapProvider(map.build(), MapFactory.emptyMapProvider());
   }

   @Override
   public final void inject(Object instance) {
      SignInFragment fragment = (SignInFragment)instance;
      // The view model factory stays lazy: get() on viewModelFactory runs only on the fragment's
      // first use and is cached by this Lazy.
      BindingFragment_MembersInjector.injectDefaultViewModelFactory(fragment, DoubleCheck.lazy(this.viewModelFactory));
      // Unlike the factory above, this calls get() right away on every inject, so the value is
      // resolved before inject returns. It reads mlBluetoothSdkProvider, while the constructor
      // used mlBluetoothSDKProvider.
      SignInFragment_MembersInjector.injectSp(fragment, this.component.mlBluetoothSdkProvider.get());
   }
}
