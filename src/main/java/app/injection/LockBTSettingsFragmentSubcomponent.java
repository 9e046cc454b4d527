/*
 * Builds a view model factory map for each injected LockBTSettingsFragment and hands it over
 * lazily. The constructor derives account, device-user and locks view model providers from
 * MainComponent providers. It keys them by view model class in a three-entry MapFactory and wraps
 * that, with an empty plain-provider map, in a ViewModelFactoryMapProvider. inject gives the
 * fragment a DoubleCheck.lazy over that provider as its default view model factory.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
import com.evvelix.home.mlhome.fragment.LockBTSettingsFragment;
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

public final class LockBTSettingsFragmentSubcomponent implements AndroidInjector {
    public final Provider accountViewModelProvider;
    public final Provider deviceUserViewModelProvider;
    public final Provider locksViewModelProvider;
    /**
     * Each get() makes a new ViewModelFactoryMap with three assisted entries and an empty
     * plain-provider map.
     */
    public final Provider<ViewModelFactoryMap> viewModelFactory;

    public LockBTSettingsFragmentSubcomponent(MainComponent mainComponent) {
        this.accountViewModelProvider = AccountViewModelFactory.provider(new AccountViewModelProviders(mainComponent.mobileApiHolderProvider, mainComponent.provideApplicationContextProvider, mainComponent.deviceRepositoryProvider, mainComponent.lockRepositoryProvider, mainComponent.sessionRepositoryProvider));
        this.deviceUserViewModelProvider = DeviceUserViewModelFactory.provider(DeviceUserDependencies.create(mainComponent.lockRepositoryProvider, mainComponent.sessionRepositoryProvider, mainComponent.provideApplicationContextProvider, mainComponent.mobileApiHolderProvider));
        this.locksViewModelProvider = LocksViewModelFactory.create(new BluetoothViewModelProviders(mainComponent.createBluetoothSdkFactoryProvider, mainComponent.sessionRepositoryProvider, mainComponent.mlBluetoothSDKProvider));
        // Because nothing is registered as a plain provider, a request for a class missing from
        // the assisted map throws IllegalArgumentException in SavedStateViewModelFactory.
        Provider emptyProvider = MapFactory.emptyMapProvider();
        // Capacity matches the three entries added below.
        MapFactory.Builder map = MapFactory.builder(3);
        // A null provider throws NullPointerException with the message "provider" here, before it
        // reaches the map.
        Preconditions.checkNotNull(this.accountViewModelProvider, "provider");
        map.put(AccountViewModel.class, this.accountViewModelProvider);
        Preconditions.checkNotNull(this.deviceUserViewModelProvider, "provider");
        map.put(DeviceUserViewModel.class, this.deviceUserViewModelProvider);
        Preconditions.checkNotNull(this.locksViewModelProvider, "provider");
        map.put(LocksViewModel.class, this.locksViewModelProvider);
        this.viewModelFactory = new ViewModelFactoryMapProvider(map.build(), emptyProvider);
    }

    /**
     * A new lazy wrapper is made per call, so each fragment caches its own map after first use.
     */
    @Override
    public final void inject(Object obj) {
        // The factory reaches the fragment through DoubleCheck.lazy instead of as a built map.
        BindingFragment_MembersInjector.injectDefaultViewModelFactory((LockBTSettingsFragment) obj, DoubleCheck.lazy(this.viewModelFactory));
    }
}
