package app.injection;

import com.evvelix.home.mlhome.fragment.AboutLockFragment;
import com.evvelix.home.mlhome.fragment.AboutLockFragment_MembersInjector;
import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;
import dagger.android.AndroidInjector;
import deadbolt.DeadBoltConfigTool;
import deviceuser.DeviceUserViewModelProvider;
import app.account.viewmodel.DeviceUserViewModelFactory;
import locks.LocksViewModelProvider;
import text.TextLengthHelper;
import viewmodelfactory.ViewModelFactoryProvider;

import java.util.LinkedHashMap;

/**
 * This uses the same three view model providers as the locks and access-codes subcomponents.
 * Unlike them, it keeps component, which inject needs for appDependencies.
 */
public final class AboutLockFragmentSubcomponent implements AndroidInjector {
    public final MainComponent component;

    public final l6.d_2 accountViewModelProvider;
    public final l6.d_2 deviceUserViewModelProvider;
    public final l6.d_2 locksViewModelProvider;
    public final l6.f_2<ViewModelFactoryMap> viewModelFactory;

    public AboutLockFragmentSubcomponent(MainComponent component) {
        this.component = component;
        // The account and device-user providers take the same inputs in different argument orders.
        // Keep each call's order as written.
        this.accountViewModelProvider = TextLengthHelper.createAccountViewModelProvider(component.sessionProvider, component.contextProvider, component.deviceRepositoryProvider, component.lockRepositoryProvider, component.viewModelDependenciesProvider);
        this.deviceUserViewModelProvider = DeviceUserViewModelFactory.create(DeviceUserViewModelProvider.create(component.lockRepositoryProvider, component.viewModelDependenciesProvider, component.contextProvider, component.sessionProvider));
        this.locksViewModelProvider = LocksViewModelProvider.create(component.bluetoothSdkFactoryProvider, component.viewModelDependenciesProvider, component.mlBluetoothSdkProvider);
        LinkedHashMap map = P4.b_2.p(3);
        Y3.b_2.f(accountViewModelProvider, "provider");
        // Each class key may appear once, since a repeated put replaces the earlier provider.
        map.put(AccountViewModel.class, accountViewModelProvider);
        Y3.b_2.f(deviceUserViewModelProvider, "provider");
        map.put(DeviceUserViewModel.class, deviceUserViewModelProvider);
        Y3.b_2.f(locksViewModelProvider, "provider");
        map.put(LocksViewModel.class, locksViewModelProvider);
        this.viewModelFactory = ViewModelFactoryProvider.create(new l6.e_2<>(map), l6.e_2.b);
    }

    @Override
    public void inject(Object instance) {
        AboutLockFragment fragment = (AboutLockFragment) instance;
        BindingFragment_MembersInjector.injectDefaultViewModelFactory(fragment, l6.b_2.a(viewModelFactory));
        // getClass throws if appDependencies is null, even though the tool below is built without
        // it.
        component.appDependencies.getClass();
        // A new DeadBoltConfigTool is created on every inject, so fragments never share one.
        AboutLockFragment_MembersInjector.injectDeadBoltConfigTool(fragment, new DeadBoltConfigTool());
    }
}
