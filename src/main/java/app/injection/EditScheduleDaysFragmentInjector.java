package app.injection;

import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
import com.evvelix.home.mlhome.fragment.EditScheduleDaysFragment;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;

import dagger.android.AndroidInjector;

import java.util.LinkedHashMap;

/**
 * Per-fragment injector. Each instance builds its own view model providers from the shared
 * providers of the given component.
 */
public final class EditScheduleDaysFragmentInjector implements AndroidInjector {
    public final l6.d_2 accountViewModelProvider;
    public final l6.d_2 deviceUserViewModelProvider;
    public final l6.d_2 locksViewModelProvider;
    public final l6.f_2<ViewModelFactoryMap> viewModelFactory;

    public EditScheduleDaysFragmentInjector(MainComponent mainComponent) {
        this.accountViewModelProvider = C2.d_2.c(mainComponent.sessionProvider, mainComponent.contextProvider, mainComponent.deviceRepositoryProvider, mainComponent.lockRepositoryProvider, mainComponent.viewModelDependenciesProvider);
        this.deviceUserViewModelProvider = app.account.viewmodel.T_2.b(L0.d_2.a(mainComponent.lockRepositoryProvider, mainComponent.viewModelDependenciesProvider, mainComponent.contextProvider, mainComponent.sessionProvider));
        this.locksViewModelProvider = I1.b_2.d(mainComponent.bluetoothSdkFactoryProvider, mainComponent.viewModelDependenciesProvider, mainComponent.mlBluetoothSdkProvider);
        l6.d_2 unusedProvider = l6.e_2.b;
        // View model providers keyed by view model class.
        LinkedHashMap map = P4.b_2.p(3);
        l6.d_2 account = this.accountViewModelProvider;
        Y3.b_2.f(account, "provider");
        map.put(AccountViewModel.class, account);
        l6.d_2 deviceUser = this.deviceUserViewModelProvider;
        Y3.b_2.f(deviceUser, "provider");
        map.put(DeviceUserViewModel.class, deviceUser);
        l6.d_2 locks = this.locksViewModelProvider;
        Y3.b_2.f(locks, "provider");
        map.put(LocksViewModel.class, locks);
        // The map holds exactly the three providers added above, in insertion order. A view model
        // class not listed here gets no provider from this factory.
        this.viewModelFactory = K3.j_2.a(new l6.e_2<>(map), l6.e_2.b);
    }

    /**
     * Casts to EditScheduleDaysFragment, so any other object type fails with ClassCastException
     * before anything is injected.
     */
    @Override
    public final void inject(Object obj) {
        BindingFragment_MembersInjector.injectDefaultViewModelFactory((EditScheduleDaysFragment) obj, l6.b_2.a(this.viewModelFactory));
    }
}
