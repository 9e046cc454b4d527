/*
 * Injects an EditCodePermissionsFragment with a view-model factory map. The constructor builds
 * account, device-user and locks view-model providers from the shared MainComponent's providers,
 * keys them by view-model class and wraps the map in a ViewModelFactoryMapProvider. inject() then
 * hands the fragment a Lazy over that provider, so the factory object is obtained only on first
 * use.
 */
package app.injection;
import app.account.viewmodel.DeviceUserViewModelFactory;


import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
import com.evvelix.home.mlhome.fragment.EditCodePermissionsFragment;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;

import dagger.android.AndroidInjector;
import app.account.viewmodel.AccountViewModelFactory;
import app.account.viewmodel.AccountViewModelProviders;
import app.account.viewmodel.BluetoothViewModelProviders;
import app.account.viewmodel.LocksViewModelFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import deviceuser.DeviceUserDependencies;
import javax.inject.Provider;






public final class EditCodePermissionsInjector implements AndroidInjector<EditCodePermissionsFragment> {
    public final Provider<ViewModelFactoryMap> viewModelFactory;
    public final Provider accountProvider;
    public final Provider deviceUserProvider;
    public final Provider locksProvider;

    public EditCodePermissionsInjector(
            MainComponent module) {
        // Account view models draw on the API holder, context, account time-zone, lock and session
        // repositories, passed in this order.
        this.accountProvider = AccountViewModelFactory.provider(new AccountViewModelProviders(module.mobileApiHolderProvider,
                module.contextProvider,
                module.accountTimeZoneRepositoryProvider,
                module.lockRepositoryProvider,
                module.sessionRepositoryProvider));
        // Device-user view models reuse the lock repository and context and add the view-model
        // dependencies and the account DAO.
        this.deviceUserProvider = DeviceUserViewModelFactory.provider(DeviceUserDependencies.create(module.lockRepositoryProvider,
                module.viewModelDependenciesProvider,
                module.contextProvider,
                module.accountDaoProvider));
        this.locksProvider = LocksViewModelFactory.create(new BluetoothViewModelProviders(module.createBluetoothSdkFactoryProvider,
                module.viewModelDependenciesProvider,
                module.mlBluetoothSDKProvider));
        Provider unusedFactory = MapFactory.emptyMapProvider();
        // Expected size 3 matches the three entries put below; keys are distinct view-model
        // classes.
        MapFactory.Builder map = MapFactory.builder(3);
        Provider accountFactory = this.accountProvider;
        // A null provider fails here with a NullPointerException whose message is provider.
        Preconditions.checkNotNull(accountFactory, "provider");
        map.put(AccountViewModel.class, accountFactory);
        Provider deviceUserFactory = this.deviceUserProvider;
        Preconditions.checkNotNull(deviceUserFactory, "provider");
        map.put(DeviceUserViewModel.class, deviceUserFactory);
        Provider locksFactory = this.locksProvider;
        Preconditions.checkNotNull(locksFactory, "provider");
        map.put(LocksViewModel.class, locksFactory);
        this.viewModelFactory = new ViewModelFactoryMapProvider(map.build(), MapFactory.emptyMapProvider());
    }

    @Override
    public final void inject(EditCodePermissionsFragment editCodePermissionsFragment) {
        // DoubleCheck.lazy calls viewModelFactory.get() at most once, on first use, and returns
        // the cached result afterwards.
        BindingFragment_MembersInjector.injectDefaultViewModelFactory(editCodePermissionsFragment, DoubleCheck.lazy(viewModelFactory));
    }
}
