package app.injection;

import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
import com.evvelix.home.mlhome.fragment.GuestListFragment;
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
 * Same wiring as the other fragment subcomponents: three view model providers behind one factory
 * map, for GuestListFragment.
 */
public final class GuestListFragmentSubcomponent implements AndroidInjector {
    public final InstanceFactory accountViewModelProvider;
    public final InstanceFactory deviceUserViewModelProvider;
    public final InstanceFactory locksViewModelProvider;
    public final TypedProvider<ViewModelFactoryMap> viewModelFactory;

    public GuestListFragmentSubcomponent(MainComponent mainComponent) {
        this.accountViewModelProvider = TextLengthHelper.create(mainComponent.mSessionProvider, mainComponent.contextProvider, mainComponent.deviceRepositoryProvider, mainComponent.lockRepositoryProvider, mainComponent.viewModelDependenciesProvider);
        this.deviceUserViewModelProvider = DeviceUserViewModelFactory.create(DeviceUserViewModelCreator.create(mainComponent.lockRepositoryProvider, mainComponent.viewModelDependenciesProvider, mainComponent.contextProvider, mainComponent.mSessionProvider));
        this.locksViewModelProvider = LocksViewModelFactory.create(mainComponent.bluetoothSdkFactoryProvider, mainComponent.viewModelDependenciesProvider, mainComponent.provideSdkProvider);
        InstanceFactory emptyProvider = MapProviderFactory.EMPTY;
        // Sized for exactly the three view model entries added below.
        LinkedHashMap map = CursorUtil.newLinkedHashMap(3);
        // Null checks run before each put, so a missing provider fails during construction, not at
        // lookup.
        Checks.checkNotNull(this.accountViewModelProvider, "provider");
        map.put(AccountViewModel.class, this.accountViewModelProvider);
        Checks.checkNotNull(this.deviceUserViewModelProvider, "provider");
        map.put(DeviceUserViewModel.class, this.deviceUserViewModelProvider);
        Checks.checkNotNull(this.locksViewModelProvider, "provider");
        map.put(LocksViewModel.class, this.locksViewModelProvider);
        // The map provider is paired with the empty map provider to form the ViewModelFactoryMap
        // provider.
        this.viewModelFactory = ViewModelFactoryMapFactory.create(new MapProviderFactory<>(map), emptyProvider);
    }

    @Override
    public final void inject(Object obj) {
        // The view model factory is handed over lazily, so it is built only if the fragment asks
        // for it.
        BindingFragment_MembersInjector.injectDefaultViewModelFactory((GuestListFragment) obj, Lazies.lazy(this.viewModelFactory));
    }
}
