/*
 * Injects a LockDetailFragment with a lazily built view model factory map and a new
 * DeadBoltConfigTool. The constructor builds the same three assisted view model providers as the
 * other fragment subcomponents, keyed by view model class, with an empty plain-provider map.
 * inject first sets the factory through BindingFragment_MembersInjector, then checks the
 * MainComponent's appDependencies and installs the tool through
 * LockDetailFragment_MembersInjector.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
import com.evvelix.home.mlhome.fragment.LockDetailFragment;
import com.evvelix.home.mlhome.fragment.LockDetailFragment_MembersInjector;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;


import dagger.android.AndroidInjector;
import tools.DeadBoltConfigTool;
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

public final class LockDetailFragmentSubcomponent implements AndroidInjector {
    /**
     * Kept because inject reads appDependencies from it after construction.
     */
    public final MainComponent mainComponent;
    public final Provider accountViewModelProvider;
    public final Provider deviceUserViewModelProvider;
    public final Provider locksViewModelProvider;
    public final Provider<ViewModelFactoryMap> viewModelFactory;

    public LockDetailFragmentSubcomponent(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
        this.accountViewModelProvider = AccountViewModelFactory.provider(new AccountViewModelProviders(mainComponent.mobileApiHolderProvider, mainComponent.provideApplicationContextProvider, mainComponent.deviceRepositoryProvider, mainComponent.lockRepositoryProvider, mainComponent.sessionRepositoryProvider));
        this.deviceUserViewModelProvider = DeviceUserViewModelFactory.provider(DeviceUserDependencies.create(mainComponent.lockRepositoryProvider, mainComponent.sessionRepositoryProvider, mainComponent.provideApplicationContextProvider, mainComponent.mobileApiHolderProvider));
        this.locksViewModelProvider = LocksViewModelFactory.create(new BluetoothViewModelProviders(mainComponent.createBluetoothSdkFactoryProvider, mainComponent.sessionRepositoryProvider, mainComponent.mlBluetoothSDKProvider));
        // The plain-provider map is empty, so a SavedStateViewModelFactory request that misses the
        // three assisted entries throws IllegalArgumentException.
        Provider emptyProvider = MapFactory.emptyMapProvider();
        MapFactory.Builder map = MapFactory.builder(3);
        // Throws NullPointerException ("provider") if a factory call returned null, so the map
        // never holds a null entry.
        Preconditions.checkNotNull(this.accountViewModelProvider, "provider");
        map.put(AccountViewModel.class, this.accountViewModelProvider);
        Preconditions.checkNotNull(this.deviceUserViewModelProvider, "provider");
        map.put(DeviceUserViewModel.class, this.deviceUserViewModelProvider);
        Preconditions.checkNotNull(this.locksViewModelProvider, "provider");
        map.put(LocksViewModel.class, this.locksViewModelProvider);
        this.viewModelFactory = new ViewModelFactoryMapProvider(map.build(), emptyProvider);
    }

    /**
     * The view model factory is set before the tool. A NullPointerException from the
     * appDependencies check therefore leaves the fragment with a factory but no
     * DeadBoltConfigTool.
     */
    @Override
    public final void inject(Object obj) {
        LockDetailFragment lockDetailFragment = (LockDetailFragment) obj;
        // DoubleCheck.lazy defers building the map until its first get(), and then keeps it for
        // this fragment.
        BindingFragment_MembersInjector.injectDefaultViewModelFactory(lockDetailFragment, DoubleCheck.lazy(this.viewModelFactory));
        // getClass() throws NullPointerException if appDependencies is null.
        this.mainComponent.appDependencies.getClass();
        // Each injection creates its own DeadBoltConfigTool, so no instance is shared between
        // fragments.
        LockDetailFragment_MembersInjector.injectDeadBoltConfigTool(lockDetailFragment, new DeadBoltConfigTool());
    }
}
