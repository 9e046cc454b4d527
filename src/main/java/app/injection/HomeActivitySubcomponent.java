/*
 * Injects a HomeActivity with a lazily built view model factory map, plus several objects taken
 * directly from MainComponent providers. The constructor assembles the same three assisted view
 * model providers that the fragment subcomponents use, together with an empty plain-provider map.
 * inject assigns the activity's fields from these providers and from the MainComponent kept in a
 * field. HomeActivityInjectorFactory makes a new subcomponent for each activity, so these provider
 * wrappers are never shared between activities.
 */
package app.injection;

import android.content.Context;

import com.evvelix.home.mlhome.activity.HomeActivity;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;


import app.api.VaultRepository;
import dagger.android.AndroidInjector;
import tools.BluetoothPermissionTool;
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

public final class HomeActivitySubcomponent implements AndroidInjector {
    /**
     * Kept because inject reads providers from it at injection time, whereas the subcomponents
     * without this field use the component only in their constructor.
     */
    public final MainComponent mainComponent;
    public final Provider accountViewModelProvider;
    public final Provider deviceUserViewModelProvider;
    public final Provider locksViewModelProvider;
    public final Provider<ViewModelFactoryMap> viewModelFactory;

    public HomeActivitySubcomponent(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
        this.accountViewModelProvider = AccountViewModelFactory.provider(new AccountViewModelProviders(mainComponent.mobileApiHolderProvider, mainComponent.provideApplicationContextProvider, mainComponent.deviceRepositoryProvider, mainComponent.lockRepositoryProvider, mainComponent.sessionRepositoryProvider));
        this.deviceUserViewModelProvider = DeviceUserViewModelFactory.provider(DeviceUserDependencies.create(mainComponent.lockRepositoryProvider, mainComponent.sessionRepositoryProvider, mainComponent.provideApplicationContextProvider, mainComponent.mobileApiHolderProvider));
        this.locksViewModelProvider = LocksViewModelFactory.create(new BluetoothViewModelProviders(mainComponent.createBluetoothSdkFactoryProvider, mainComponent.sessionRepositoryProvider, mainComponent.mlBluetoothSDKProvider));
        Provider emptyProvider = MapFactory.emptyMapProvider();
        // Three assisted entries keyed by view model class; the plain-provider map from
        // emptyProvider stays empty.
        MapFactory.Builder map = MapFactory.builder(3);
        // A null provider stops construction here with NullPointerException carrying the message
        // "provider".
        Preconditions.checkNotNull(this.accountViewModelProvider, "provider");
        map.put(AccountViewModel.class, this.accountViewModelProvider);
        Preconditions.checkNotNull(this.deviceUserViewModelProvider, "provider");
        map.put(DeviceUserViewModel.class, this.deviceUserViewModelProvider);
        Preconditions.checkNotNull(this.locksViewModelProvider, "provider");
        map.put(LocksViewModel.class, this.locksViewModelProvider);
        this.viewModelFactory = new ViewModelFactoryMapProvider(map.build(), emptyProvider);
    }

    /**
     * Fills the activity's fields in place. Every value except the lazy factory is obtained at
     * once, either by calling get() on a MainComponent provider or by constructing a new object.
     */
    @Override
    public final void inject(Object obj) {
        HomeActivity homeActivity = (HomeActivity) obj;
        // The map is built on this lazy's first get() and then reused for this activity.
        homeActivity.abstractViewModelFactory = DoubleCheck.lazy(this.viewModelFactory);
        Context context = this.mainComponent.context;
        // These get() calls run during injection, so each of these MainComponent providers must be
        // able to produce its value at that moment.
        homeActivity.vhSharedPreferences = this.mainComponent.mlBluetoothSDKProvider.get();
        homeActivity.sdk = this.mainComponent.createBluetoothSdkFactoryProvider.get();
        homeActivity.timeZoneRepository = this.mainComponent.presenceRepositoryProvider.get();
        VaultRepository vaultRepository = this.mainComponent.contextProvider.get();
        // getClass() throws NullPointerException if appDependencies is null, before a new
        // BluetoothPermissionTool is created for this activity.
        this.mainComponent.appDependencies.getClass();
        homeActivity.bluetoothPermissionTool = new BluetoothPermissionTool();
    }
}
