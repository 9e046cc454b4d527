package app.injection;

import android.content.Context;

import com.evvelix.home.mlhome.activity.HomeActivity;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;

import java.util.LinkedHashMap;

import app.api.VaultRepository;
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
import tools.BluetoothPermissionTool;
import util.CursorUtil;
import app.account.viewmodel.DeviceUserViewModelFactory;

/**
 * Unlike most fragment subcomponents, this one keeps mainComponent so it can fill activity fields
 * at injection time.
 */
public final class HomeActivitySubcomponent implements AndroidInjector {
    public final MainComponent mainComponent;
    public final InstanceFactory accountViewModelProvider;
    public final InstanceFactory deviceUserViewModelProvider;
    public final InstanceFactory locksViewModelProvider;
    public final TypedProvider<ViewModelFactoryMap> viewModelFactory;

    public HomeActivitySubcomponent(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
        this.accountViewModelProvider = TextLengthHelper.create(mainComponent.mSessionProvider, mainComponent.contextProvider, mainComponent.deviceRepositoryProvider, mainComponent.lockRepositoryProvider, mainComponent.viewModelDependenciesProvider);
        this.deviceUserViewModelProvider = DeviceUserViewModelFactory.create(DeviceUserViewModelCreator.create(mainComponent.lockRepositoryProvider, mainComponent.viewModelDependenciesProvider, mainComponent.contextProvider, mainComponent.mSessionProvider));
        this.locksViewModelProvider = LocksViewModelFactory.create(mainComponent.bluetoothSdkFactoryProvider, mainComponent.viewModelDependenciesProvider, mainComponent.provideSdkProvider);
        InstanceFactory emptyProvider = MapProviderFactory.EMPTY;
        // Holds the three view model providers added below.
        LinkedHashMap map = CursorUtil.newLinkedHashMap(3);
        // Each provider is null-checked before insertion, so wiring failures surface during
        // construction.
        Checks.checkNotNull(this.accountViewModelProvider, "provider");
        map.put(AccountViewModel.class, this.accountViewModelProvider);
        Checks.checkNotNull(this.deviceUserViewModelProvider, "provider");
        map.put(DeviceUserViewModel.class, this.deviceUserViewModelProvider);
        Checks.checkNotNull(this.locksViewModelProvider, "provider");
        map.put(LocksViewModel.class, this.locksViewModelProvider);
        // The map provider and the empty map provider are combined into the factory map provider.
        this.viewModelFactory = ViewModelFactoryMapFactory.create(new MapProviderFactory<>(map), emptyProvider);
    }

    /**
     * Only the view model factory is lazy. The other fields are fetched from mainComponent's
     * providers during this call.
     */
    @Override
    public final void inject(Object obj) {
        HomeActivity homeActivity = (HomeActivity) obj;
        homeActivity.abstractViewModelFactoryProvider = Lazies.lazy(this.viewModelFactory);
        Context context = this.mainComponent.context;
        homeActivity.sharedPreferences = this.mainComponent.provideSdkProvider.get();
        homeActivity.bluetoothSdk = this.mainComponent.bluetoothSdkFactoryProvider.get();
        homeActivity.timeZoneRepository = this.mainComponent.permissionRepositoryProvider.get();
        VaultRepository vaultRepository = this.mainComponent.contextProvider.get();
        // getClass() fails if appDependencies is null. Every injection gets a new
        // BluetoothPermissionTool.
        this.mainComponent.appDependencies.getClass();
        homeActivity.bluetoothPermissionTool = new BluetoothPermissionTool();
    }
}
