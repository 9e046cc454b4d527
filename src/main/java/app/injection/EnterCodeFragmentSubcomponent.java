package app.injection;

import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
import com.evvelix.home.mlhome.fragment.EnterCodeFragment;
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
 * Wires account, device-user and locks view model providers for one EnterCodeFragment. It matches
 * the other fragment subcomponents here.
 */
public final class EnterCodeFragmentSubcomponent implements AndroidInjector {
    public final InstanceFactory accountViewModelProvider;
    public final InstanceFactory deviceUserViewModelProvider;
    public final InstanceFactory locksViewModelProvider;
    public final TypedProvider<ViewModelFactoryMap> viewModelFactory;

    public EnterCodeFragmentSubcomponent(MainComponent mainComponent) {
        this.accountViewModelProvider = TextLengthHelper.create(mainComponent.mSessionProvider, mainComponent.contextProvider, mainComponent.deviceRepositoryProvider, mainComponent.lockRepositoryProvider, mainComponent.viewModelDependenciesProvider);
        this.deviceUserViewModelProvider = DeviceUserViewModelFactory.create(DeviceUserViewModelCreator.create(mainComponent.lockRepositoryProvider, mainComponent.viewModelDependenciesProvider, mainComponent.contextProvider, mainComponent.mSessionProvider));
        this.locksViewModelProvider = LocksViewModelFactory.create(mainComponent.bluetoothSdkFactoryProvider, mainComponent.viewModelDependenciesProvider, mainComponent.provideSdkProvider);
        InstanceFactory emptyProvider = MapProviderFactory.EMPTY;
        // The capacity of 3 matches the three entries put below. Keys are the view model classes
        // the factory looks up.
        LinkedHashMap map = CursorUtil.newLinkedHashMap(3);
        // Each provider is null-checked before insertion, so a missing binding fails here, named
        // "provider", rather than at lookup.
        Checks.checkNotNull(this.accountViewModelProvider, "provider");
        map.put(AccountViewModel.class, this.accountViewModelProvider);
        Checks.checkNotNull(this.deviceUserViewModelProvider, "provider");
        map.put(DeviceUserViewModel.class, this.deviceUserViewModelProvider);
        Checks.checkNotNull(this.locksViewModelProvider, "provider");
        map.put(LocksViewModel.class, this.locksViewModelProvider);
        // The three-entry map is wrapped as one provider and combined with the empty map provider
        // into the factory-map provider.
        this.viewModelFactory = ViewModelFactoryMapFactory.create(new MapProviderFactory<>(map), emptyProvider);
    }

    @Override
    public final void inject(Object obj) {
        // The factory map reaches the fragment through Lazies.lazy and is not built at injection.
        BindingFragment_MembersInjector.injectDefaultViewModelFactory((EnterCodeFragment) obj, Lazies.lazy(this.viewModelFactory));
    }
}
