/*
 * Builds a view model factory map for each injected EnterCodeFragment from providers held by the
 * MainComponent, and hands it to the fragment lazily. The constructor wraps the account,
 * device-user and locks dependencies into three view model providers and registers each under its
 * view model class in a three-entry MapFactory. It pairs that map with an empty plain-provider map
 * inside a ViewModelFactoryMapProvider. inject passes a DoubleCheck.lazy over that provider to the
 * fragment's default view model factory.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
import com.evvelix.home.mlhome.fragment.EnterCodeFragment;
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

public final class EnterCodeFragmentSubcomponent implements AndroidInjector {
    public final Provider accountViewModelProvider;
    public final Provider deviceUserViewModelProvider;
    public final Provider locksViewModelProvider;
    /**
     * Yields a new ViewModelFactoryMap on each get(). Its assisted map holds the three entries
     * below, and its plain-provider map is empty.
     */
    public final Provider<ViewModelFactoryMap> viewModelFactory;

    public EnterCodeFragmentSubcomponent(MainComponent mainComponent) {
        this.accountViewModelProvider = AccountViewModelFactory.provider(new AccountViewModelProviders(mainComponent.mobileApiHolderProvider, mainComponent.provideApplicationContextProvider, mainComponent.deviceRepositoryProvider, mainComponent.lockRepositoryProvider, mainComponent.sessionRepositoryProvider));
        this.deviceUserViewModelProvider = DeviceUserViewModelFactory.provider(DeviceUserDependencies.create(mainComponent.lockRepositoryProvider, mainComponent.sessionRepositoryProvider, mainComponent.provideApplicationContextProvider, mainComponent.mobileApiHolderProvider));
        this.locksViewModelProvider = LocksViewModelFactory.create(new BluetoothViewModelProviders(mainComponent.createBluetoothSdkFactoryProvider, mainComponent.sessionRepositoryProvider, mainComponent.mlBluetoothSDKProvider));
        // With no plain providers, a SavedStateViewModelFactory request that misses the assisted
        // map ends in IllegalArgumentException.
        Provider emptyProvider = MapFactory.emptyMapProvider();
        // Sized for the three put calls that follow, one per view model class key.
        MapFactory.Builder map = MapFactory.builder(3);
        // Throws NullPointerException with the message "provider" if a factory call returned null,
        // before that entry is added.
        Preconditions.checkNotNull(this.accountViewModelProvider, "provider");
        map.put(AccountViewModel.class, this.accountViewModelProvider);
        Preconditions.checkNotNull(this.deviceUserViewModelProvider, "provider");
        map.put(DeviceUserViewModel.class, this.deviceUserViewModelProvider);
        Preconditions.checkNotNull(this.locksViewModelProvider, "provider");
        map.put(LocksViewModel.class, this.locksViewModelProvider);
        this.viewModelFactory = new ViewModelFactoryMapProvider(map.build(), emptyProvider);
    }

    /**
     * Each call wraps the provider in a new DoubleCheck.lazy, so every fragment instance caches
     * its own map.
     */
    @Override
    public final void inject(Object obj) {
        // The factory map reaches the fragment through DoubleCheck.lazy and is not built at injection.
        BindingFragment_MembersInjector.injectDefaultViewModelFactory((EnterCodeFragment) obj, DoubleCheck.lazy(this.viewModelFactory));
    }
}
