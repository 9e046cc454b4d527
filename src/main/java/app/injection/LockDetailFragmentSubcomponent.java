package app.injection;

import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
import com.evvelix.home.mlhome.fragment.LockDetailFragment;
import com.evvelix.home.mlhome.fragment.LockDetailFragment_MembersInjector;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;

import java.util.LinkedHashMap;

import checks.Checks;
import dagger.android.AndroidInjector;
import devices.DeviceUserViewModelCreator;
import di.InstanceFactory;
import di.Lazies;
import di.MapProviderFactory;
import di.TypedProvider;
import factories.ViewModelFactoryMapFactory;
import locks.LocksViewModelFactory;
import text.TextLengthHelper;
import tools.DeadBoltConfigTool;
import util.CursorUtil;
import app.account.viewmodel.DeviceUserViewModelFactory;

/**
 * Keeps mainComponent, beyond the usual three view model providers, so inject can reach
 * appDependencies.
 */
public final class LockDetailFragmentSubcomponent implements AndroidInjector {
    public final MainComponent mainComponent;
    public final InstanceFactory accountViewModelProvider;
    public final InstanceFactory deviceUserViewModelProvider;
    public final InstanceFactory locksViewModelProvider;
    public final TypedProvider<ViewModelFactoryMap> viewModelFactory;

    public LockDetailFragmentSubcomponent(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
        this.accountViewModelProvider = TextLengthHelper.create(mainComponent.mSessionProvider, mainComponent.contextProvider, mainComponent.deviceRepositoryProvider, mainComponent.lockRepositoryProvider, mainComponent.viewModelDependenciesProvider);
        this.deviceUserViewModelProvider = DeviceUserViewModelFactory.create(DeviceUserViewModelCreator.create(mainComponent.lockRepositoryProvider, mainComponent.viewModelDependenciesProvider, mainComponent.contextProvider, mainComponent.mSessionProvider));
        this.locksViewModelProvider = LocksViewModelFactory.create(mainComponent.bluetoothSdkFactoryProvider, mainComponent.viewModelDependenciesProvider, mainComponent.provideSdkProvider);
        InstanceFactory emptyProvider = MapProviderFactory.EMPTY;
        // Sized for the three view model entries added below.
        LinkedHashMap map = CursorUtil.newLinkedHashMap(3);
        // Null checks before each put make a missing provider fail during construction, not at
        // lookup.
        Checks.checkNotNull(this.accountViewModelProvider, "provider");
        map.put(AccountViewModel.class, this.accountViewModelProvider);
        Checks.checkNotNull(this.deviceUserViewModelProvider, "provider");
        map.put(DeviceUserViewModel.class, this.deviceUserViewModelProvider);
        Checks.checkNotNull(this.locksViewModelProvider, "provider");
        map.put(LocksViewModel.class, this.locksViewModelProvider);
        // The provider map and the empty map provider are combined into the factory map provider.
        this.viewModelFactory = ViewModelFactoryMapFactory.create(new MapProviderFactory<>(map), emptyProvider);
    }

    /**
     * The default view model factory is set first. A new DeadBoltConfigTool is created for every
     * injection.
     */
    @Override
    public final void inject(Object obj) {
        LockDetailFragment lockDetailFragment = (LockDetailFragment) obj;
        BindingFragment_MembersInjector.injectDefaultViewModelFactory(lockDetailFragment, Lazies.lazy(this.viewModelFactory));
        // getClass() fails if appDependencies is null. Its value is not otherwise used.
        this.mainComponent.appDependencies.getClass();
        LockDetailFragment_MembersInjector.injectDeadBoltConfigTool(lockDetailFragment, new DeadBoltConfigTool());
    }
}
