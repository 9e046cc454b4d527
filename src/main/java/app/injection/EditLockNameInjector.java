package app.injection;

import app.account.viewmodel.DeviceUserViewModelFactory;

import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
import com.evvelix.home.mlhome.fragment.EditLockNameFragment;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;

import dagger.android.AndroidInjector;

import java.util.LinkedHashMap;

import locks.LocksViewModelProvider;

import providers.SingleProviderFactory;

import text.TextLengthHelper;

import users.DeviceUserDependencies;

/**
 * Injects one view model factory into the fragment. The factory covers account, device-user and
 * locks view models.
 */
public final class EditLockNameInjector implements AndroidInjector<EditLockNameFragment> {
    public final l6.f_2<ViewModelFactoryMap> viewModelFactory;
    public final l6.d_2 accountProvider;
    public final l6.d_2 deviceUserProvider;
    public final l6.d_2 locksProvider;

    public EditLockNameInjector(
            MainComponent module) {
        // The three providers are built once, in the constructor, and shared by all inject calls.
        this.accountProvider = TextLengthHelper.create(module.accountDaoProvider,
                module.contextProvider,
                module.accountTimeZoneRepositoryProvider,
                module.lockRepositoryProvider,
                module.viewModelDependenciesProvider);
        this.deviceUserProvider = DeviceUserViewModelFactory.create(DeviceUserDependencies.create(module.lockRepositoryProvider,
                module.viewModelDependenciesProvider,
                module.contextProvider,
                module.accountDaoProvider));
        this.locksProvider = LocksViewModelProvider.create(module.provideBluetoothSDKProvider,
                module.viewModelDependenciesProvider,
                module.contextProvider2);
        l6.d_2 unusedFactory = l6.e_2.b;
        // Maps each view model class to its provider. A repeated class key would replace the
        // earlier entry.
        LinkedHashMap map = P4.b_2.p(3);
        l6.d_2 accountFactory = this.accountProvider;
        Y3.b_2.f(accountFactory, "provider");
        map.put(AccountViewModel.class, accountFactory);
        l6.d_2 deviceUserFactory = this.deviceUserProvider;
        Y3.b_2.f(deviceUserFactory, "provider");
        map.put(DeviceUserViewModel.class, deviceUserFactory);
        l6.d_2 locksFactory = this.locksProvider;
        Y3.b_2.f(locksFactory, "provider");
        map.put(LocksViewModel.class, locksFactory);
        // Built from the three-entry map above, so it must come after all three puts.
        this.viewModelFactory = SingleProviderFactory.create(new l6.e_2<>(map), l6.e_2.b);
    }

    @Override
    public final void inject(EditLockNameFragment editLockNameFragment) {
        // Every fragment injected by this instance gets the same factory field.
        BindingFragment_MembersInjector.injectDefaultViewModelFactory(editLockNameFragment, l6.b_2.a(viewModelFactory));
    }
}
