/*
 * Wires the add-lock fragment to its view models. The constructor turns the main component's
 * shared providers (API holder, application context, device, lock and session repositories,
 * Bluetooth SDK and its factory) into one provider per view model class. It collects them in a
 * class-keyed map and wraps that map as the view model factory provider. Each inject call then
 * casts the instance and hands it a lazy view of that factory plus a support tool, reading only
 * the fields the constructor set.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
import com.evvelix.home.mlhome.fragment.AddLockUsePrimaryFragment;
import com.evvelix.home.mlhome.fragment.AddLockUsePrimaryFragment_MembersInjector;
import support.SupportTool;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;
import dagger.android.AndroidInjector;
import app.account.viewmodel.AccountViewModelFactory;
import app.account.viewmodel.AccountViewModelProviders;
import app.account.viewmodel.BluetoothViewModelProviders;
import app.account.viewmodel.DeviceUserViewModelFactory;
import app.account.viewmodel.LocksViewModelFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import deviceuser.DeviceUserDependencies;
import javax.inject.Provider;

/**
 * Injects one AddLockUsePrimaryFragment. The providers and factory are built once here and reused by
 * every inject call.
 */
public final class AddLockUsePrimarySubcomponent implements AndroidInjector {
   public final Provider accountProvider;
   public final Provider deviceUserProvider;
   public final Provider locksProvider;
   public final Provider<ViewModelFactoryMap> viewModelFactory;

   public AddLockUsePrimarySubcomponent(MainComponent component) {
      // Each of the three view model providers takes its own subset of the component's shared
      // providers, in the order its dependency holder expects.
      this.accountProvider = AccountViewModelFactory.provider(new AccountViewModelProviders(component.mobileApiHolderProvider, component.provideApplicationContextProvider, component.deviceRepositoryProvider, component.lockRepositoryProvider, component.sessionRepositoryProvider));
      this.deviceUserProvider = DeviceUserViewModelFactory.provider(DeviceUserDependencies.create(component.lockRepositoryProvider, component.sessionRepositoryProvider, component.provideApplicationContextProvider, component.mobileApiHolderProvider));
      this.locksProvider = LocksViewModelFactory.create(new BluetoothViewModelProviders(component.createBluetoothSdkFactoryProvider, component.sessionRepositoryProvider, component.mlBluetoothSDKProvider));
      // One provider per view model class, each checked before it is registered.
      MapFactory.Builder map = MapFactory.builder(3);
      // The size given to the builder matches these three entries.
      Preconditions.checkNotNull(this.accountProvider, "provider");
      map.put(AccountViewModel.class, this.accountProvider);
      Preconditions.checkNotNull(this.deviceUserProvider, "provider");
      map.put(DeviceUserViewModel.class, this.deviceUserProvider);
      Preconditions.checkNotNull(this.locksProvider, "provider");
      map.put(LocksViewModel.class, this.locksProvider);
      // The second map provider is empty; every entry comes from the map built above.
      this.viewModelFactory = new ViewModelFactoryMapProvider(map.build(), MapFactory.emptyMapProvider());
   }

   @Override
   public final void inject(Object instance) {
      // The cast throws ClassCastException if the instance is not an AddLockUsePrimaryFragment.
      // DoubleCheck.lazy holds off the factory provider's get until the fragment first uses it,
      // then keeps that one value for this fragment.
      BindingFragment_MembersInjector.injectDefaultViewModelFactory((AddLockUsePrimaryFragment)instance, DoubleCheck.lazy(this.viewModelFactory));
      // A new SupportTool is made on each inject call, so fragments do not share one.
      AddLockUsePrimaryFragment_MembersInjector.injectSupportTool((AddLockUsePrimaryFragment)instance, new SupportTool());
   }
}
