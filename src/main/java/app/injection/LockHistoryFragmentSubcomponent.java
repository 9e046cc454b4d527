package app.injection;

import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
import com.evvelix.home.mlhome.fragment.LockHistoryFragment;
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
import util.CursorUtil;
import app.account.viewmodel.DeviceUserViewModelFactory;

/**
 * Wires three view model providers behind one factory map for LockHistoryFragment, as the other
 * fragment subcomponents do.
 */
public final class LockHistoryFragmentSubcomponent implements AndroidInjector {
    public final InstanceFactory accountViewModelProvider;
    public final InstanceFactory deviceUserViewModelProvider;
    public final InstanceFactory locksViewModelProvider;
    public final TypedProvider<ViewModelFactoryMap> viewModelFactory;

    public LockHistoryFragmentSubcomponent(MainComponent mainComponent) {
        this.accountViewModelProvider = TextLengthHelper.create(mainComponent.mSessionProvider, mainComponent.contextProvider, mainComponent.deviceRepositoryProvider, mainComponent.lockRepositoryProvider, mainComponent.viewModelDependenciesProvider);
        this.deviceUserViewModelProvider = DeviceUserViewModelFactory.create(DeviceUserViewModelCreator.create(mainComponent.lockRepositoryProvider, mainComponent.viewModelDependenciesProvider, mainComponent.contextProvider, mainComponent.mSessionProvider));
        this.locksViewModelProvider = LocksViewModelFactory.create(mainComponent.bluetoothSdkFactoryProvider, mainComponent.viewModelDependenciesProvider, mainComponent.provideSdkProvider);
        InstanceFactory emptyProvider = MapProviderFactory.EMPTY;
        // The capacity matches the three entries put below.
        LinkedHashMap map = CursorUtil.newLinkedHashMap(3);
        // Each provider is null-checked before insertion, so a missing binding fails at
        // construction.
        Checks.checkNotNull(this.accountViewModelProvider, "provider");
        map.put(AccountViewModel.class, this.accountViewModelProvider);
        Checks.checkNotNull(this.deviceUserViewModelProvider, "provider");
        map.put(DeviceUserViewModel.class, this.deviceUserViewModelProvider);
        Checks.checkNotNull(this.locksViewModelProvider, "provider");
        map.put(LocksViewModel.class, this.locksViewModelProvider);
        // The provider map and the empty map provider are combined into the factory map provider.
        this.viewModelFactory = ViewModelFactoryMapFactory.create(new MapProviderFactory<>(map), emptyProvider);
    }

    @Override
    public final void inject(Object obj) {
        // The factory map is passed lazily, so it is built only when the fragment first needs it.
        BindingFragment_MembersInjector.injectDefaultViewModelFactory((LockHistoryFragment) obj, Lazies.lazy(this.viewModelFactory));
    }
}
