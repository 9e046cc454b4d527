/*
 * Gives each injected GuestListFragment a lazily built view model factory map. The constructor
 * turns MainComponent providers into account, device-user and locks view model providers. It keys
 * them by view model class in a three-entry MapFactory and combines that map with an empty
 * plain-provider map in a ViewModelFactoryMapProvider. inject hands the fragment a
 * DoubleCheck.lazy over that provider.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
import com.evvelix.home.mlhome.fragment.GuestListFragment;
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

public final class GuestListFragmentSubcomponent implements AndroidInjector {
    public final Provider accountViewModelProvider;
    public final Provider deviceUserViewModelProvider;
    public final Provider locksViewModelProvider;
    /**
     * Each get() produces a new ViewModelFactoryMap: three assisted entries and an empty
     * plain-provider map.
     */
    public final Provider<ViewModelFactoryMap> viewModelFactory;

    public GuestListFragmentSubcomponent(MainComponent mainComponent) {
        this.accountViewModelProvider = AccountViewModelFactory.provider(new AccountViewModelProviders(mainComponent.mobileApiHolderProvider, mainComponent.provideApplicationContextProvider, mainComponent.deviceRepositoryProvider, mainComponent.lockRepositoryProvider, mainComponent.sessionRepositoryProvider));
        this.deviceUserViewModelProvider = DeviceUserViewModelFactory.provider(DeviceUserDependencies.create(mainComponent.lockRepositoryProvider, mainComponent.sessionRepositoryProvider, mainComponent.provideApplicationContextProvider, mainComponent.mobileApiHolderProvider));
        this.locksViewModelProvider = LocksViewModelFactory.create(new BluetoothViewModelProviders(mainComponent.createBluetoothSdkFactoryProvider, mainComponent.sessionRepositoryProvider, mainComponent.mlBluetoothSDKProvider));
        // Because this map is empty, any class not found among the assisted entries makes
        // SavedStateViewModelFactory throw IllegalArgumentException.
        Provider emptyProvider = MapFactory.emptyMapProvider();
        // Capacity matches the three entries put below.
        MapFactory.Builder map = MapFactory.builder(3);
        // A null provider fails here with NullPointerException ("provider") rather than later
        // during a lookup.
        Preconditions.checkNotNull(this.accountViewModelProvider, "provider");
        map.put(AccountViewModel.class, this.accountViewModelProvider);
        Preconditions.checkNotNull(this.deviceUserViewModelProvider, "provider");
        map.put(DeviceUserViewModel.class, this.deviceUserViewModelProvider);
        Preconditions.checkNotNull(this.locksViewModelProvider, "provider");
        map.put(LocksViewModel.class, this.locksViewModelProvider);
        this.viewModelFactory = new ViewModelFactoryMapProvider(map.build(), emptyProvider);
    }

    /**
     * The new DoubleCheck.lazy defers building the map to the fragment's first get() and reuses
     * that result for this fragment only.
     */
    @Override
    public final void inject(Object obj) {
        BindingFragment_MembersInjector.injectDefaultViewModelFactory((GuestListFragment) obj, DoubleCheck.lazy(this.viewModelFactory));
    }
}
