package app.injection;

import com.evvelix.home.mlhome.fragment.AccessCodesFragment;
import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;
import dagger.android.AndroidInjector;
import deviceuser.DeviceUserViewModelProvider;
import app.account.viewmodel.DeviceUserViewModelFactory;
import locks.LocksViewModelProvider;
import text.TextLengthHelper;
import viewmodelfactory.ViewModelFactoryProvider;

import java.util.LinkedHashMap;

/**
 * The three view model providers are built once per subcomponent and shared by every inject
 * through it.
 */
public final class AccessCodesFragmentSubcomponent implements AndroidInjector {
    public final l6.d_2 accountViewModelProvider;
    public final l6.d_2 deviceUserViewModelProvider;
    public final l6.d_2 locksViewModelProvider;
    public final l6.f_2<ViewModelFactoryMap> viewModelFactory;

    public AccessCodesFragmentSubcomponent(MainComponent component) {
        // The account and device-user providers take the same session, context and repositories in
        // different argument orders. Keep each call's order as written.
        this.accountViewModelProvider = TextLengthHelper.createAccountViewModelProvider(component.sessionProvider, component.contextProvider, component.deviceRepositoryProvider, component.lockRepositoryProvider, component.viewModelDependenciesProvider);
        this.deviceUserViewModelProvider = DeviceUserViewModelFactory.create(DeviceUserViewModelProvider.create(component.lockRepositoryProvider, component.viewModelDependenciesProvider, component.contextProvider, component.sessionProvider));
        this.locksViewModelProvider = LocksViewModelProvider.create(component.bluetoothSdkFactoryProvider, component.viewModelDependenciesProvider, component.mlBluetoothSdkProvider);
        LinkedHashMap map = P4.b_2.p(3);
        Y3.b_2.f(accountViewModelProvider, "provider");
        // Keys are view model classes. A repeated class would replace the earlier provider, and
        // insertion order is kept.
        map.put(AccountViewModel.class, accountViewModelProvider);
        Y3.b_2.f(deviceUserViewModelProvider, "provider");
        map.put(DeviceUserViewModel.class, deviceUserViewModelProvider);
        Y3.b_2.f(locksViewModelProvider, "provider");
        map.put(LocksViewModel.class, locksViewModelProvider);
        viewModelFactory = ViewModelFactoryProvider.create(new l6.e_2<>(map), l6.e_2.b);
    }

    @Override
    public void inject(Object instance) {
        // The cast throws ClassCastException for anything but an AccessCodesFragment.
        BindingFragment_MembersInjector.injectDefaultViewModelFactory((AccessCodesFragment) instance, l6.b_2.a(viewModelFactory));
    }
}
