/*
 * Injects an AccessCodesFragment with a default view model factory and nothing else. The
 * constructor turns MainComponent's providers into account, device-user and locks view model
 * providers, keys them by view model class in a three-entry map and wraps the map in a
 * ViewModelFactoryMapProvider. inject casts the instance, which throws ClassCastException for any
 * other type, and passes it a lazy handle to that factory.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.AccessCodesFragment;
import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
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


public final class AccessCodesFragmentSubcomponent implements AndroidInjector {
    public final Provider accountViewModelProvider;
    public final Provider deviceUserViewModelProvider;
    public final Provider locksViewModelProvider;
    public final Provider<ViewModelFactoryMap> viewModelFactory;

    public AccessCodesFragmentSubcomponent(MainComponent component) {
        this.accountViewModelProvider = AccountViewModelFactory.provider(new AccountViewModelProviders(component.mobileApiHolderProvider, component.provideApplicationContextProvider, component.deviceRepositoryProvider, component.lockRepositoryProvider, component.sessionRepositoryProvider));
        this.deviceUserViewModelProvider = DeviceUserViewModelFactory.provider(DeviceUserDependencies.create(component.lockRepositoryProvider, component.sessionRepositoryProvider, component.provideApplicationContextProvider, component.mobileApiHolderProvider));
        // The locks view model draws on the Bluetooth SDK providers and the session repository,
        // not on the API holder that the other two use.
        this.locksViewModelProvider = LocksViewModelFactory.create(new BluetoothViewModelProviders(component.createBluetoothSdkFactoryProvider, component.sessionRepositoryProvider, component.mlBluetoothSDKProvider));
        // Each put follows a checkNotNull, so a factory that returned null throws a
        // NullPointerException before map.build. The map never holds a null provider.
        MapFactory.Builder map = MapFactory.builder(3);
        Preconditions.checkNotNull(accountViewModelProvider, "provider");
        map.put(AccountViewModel.class, accountViewModelProvider);
        Preconditions.checkNotNull(deviceUserViewModelProvider, "provider");
        map.put(DeviceUserViewModel.class, deviceUserViewModelProvider);
        Preconditions.checkNotNull(locksViewModelProvider, "provider");
        map.put(LocksViewModel.class, locksViewModelProvider);
        viewModelFactory = new ViewModelFactoryMapProvider(map.build(), MapFactory.emptyMapProvider());
    }

    @Override
    public void inject(Object instance) {
        // Every inject wraps viewModelFactory in a new lazy handle. The factory is therefore
        // fetched at most once per injected fragment, on first use.
        BindingFragment_MembersInjector.injectDefaultViewModelFactory((AccessCodesFragment) instance, DoubleCheck.lazy(viewModelFactory));
    }
}
