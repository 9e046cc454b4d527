/*
 * Injects an AboutLockFragment. The constructor turns MainComponent's API, context, repository and
 * Bluetooth providers into providers for the account, device-user and locks view models, then keys
 * them by view model class in a map wrapped by ViewModelFactoryMapProvider. inject gives the
 * fragment a lazy handle to that factory and a new DeadBoltConfigTool. Every inject on one
 * subcomponent reuses the same providers built once in the constructor.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.AboutLockFragment;
import com.evvelix.home.mlhome.fragment.AboutLockFragment_MembersInjector;
import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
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


public final class AboutLockFragmentSubcomponent implements AndroidInjector {
    public final MainComponent component;

    public final Provider accountViewModelProvider;
    public final Provider deviceUserViewModelProvider;
    public final Provider locksViewModelProvider;
    public final Provider<ViewModelFactoryMap> viewModelFactory;

    public AboutLockFragmentSubcomponent(MainComponent component) {
        this.component = component;
        this.accountViewModelProvider = AccountViewModelFactory.provider(new AccountViewModelProviders(component.mobileApiHolderProvider, component.provideApplicationContextProvider, component.deviceRepositoryProvider, component.lockRepositoryProvider, component.sessionRepositoryProvider));
        this.deviceUserViewModelProvider = DeviceUserViewModelFactory.provider(DeviceUserDependencies.create(component.lockRepositoryProvider, component.sessionRepositoryProvider, component.provideApplicationContextProvider, component.mobileApiHolderProvider));
        this.locksViewModelProvider = LocksViewModelFactory.create(new BluetoothViewModelProviders(component.createBluetoothSdkFactoryProvider, component.sessionRepositoryProvider, component.mlBluetoothSDKProvider));
        // The builder is sized for the three entries below. A provider that came back null fails
        // checkNotNull with a NullPointerException carrying the message "provider", so no null
        // value reaches the map.
        MapFactory.Builder map = MapFactory.builder(3);
        Preconditions.checkNotNull(accountViewModelProvider, "provider");
        map.put(AccountViewModel.class, accountViewModelProvider);
        Preconditions.checkNotNull(deviceUserViewModelProvider, "provider");
        map.put(DeviceUserViewModel.class, deviceUserViewModelProvider);
        Preconditions.checkNotNull(locksViewModelProvider, "provider");
        map.put(LocksViewModel.class, locksViewModelProvider);
        // The finished map holds exactly three entries: AccountViewModel, DeviceUserViewModel and
        // LocksViewModel. The second argument is an empty map provider.
        this.viewModelFactory = new ViewModelFactoryMapProvider(map.build(), MapFactory.emptyMapProvider());
    }

    @Override
    public void inject(Object instance) {
        AboutLockFragment fragment = (AboutLockFragment) instance;
        // DoubleCheck.lazy delays the first get on viewModelFactory until the fragment reads the
        // handle. Later reads through the same handle return that first value.
        BindingFragment_MembersInjector.injectDefaultViewModelFactory(fragment, DoubleCheck.lazy(viewModelFactory));
        // A null appDependencies throws a NullPointerException here, before the config tool is
        // set. Each inject creates a fresh DeadBoltConfigTool.
        component.appDependencies.getClass();
        AboutLockFragment_MembersInjector.injectDeadBoltConfigTool(fragment, new DeadBoltConfigTool());
    }
}
