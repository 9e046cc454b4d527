/*
 * Gives an EditScheduleDaysFragment its default view model factory. The constructor builds
 * account, device user and locks view model providers from MainComponent's sources and registers
 * each one under its view model class. It then wraps the resulting map in a
 * ViewModelFactoryMapProvider, which inject passes to the fragment as a lazy handle. A new
 * injector comes from EditScheduleDaysFragmentInjectorFactory for each fragment.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
import com.evvelix.home.mlhome.fragment.EditScheduleDaysFragment;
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


public final class EditScheduleDaysFragmentInjector implements AndroidInjector {
    public final Provider accountViewModelProvider;
    public final Provider deviceUserViewModelProvider;
    public final Provider locksViewModelProvider;
    /**
     * This field is set once in the constructor and is the only state that inject reads.
     */
    public final Provider<ViewModelFactoryMap> viewModelFactory;

    /**
     * The three fields are filled first because the map below reads its entries from them, in the
     * same order.
     */
    public EditScheduleDaysFragmentInjector(MainComponent mainComponent) {
        this.accountViewModelProvider = AccountViewModelFactory.provider(new AccountViewModelProviders(mainComponent.mobileApiHolderProvider, mainComponent.provideApplicationContextProvider, mainComponent.deviceRepositoryProvider, mainComponent.lockRepositoryProvider, mainComponent.sessionRepositoryProvider));
        this.deviceUserViewModelProvider = DeviceUserViewModelFactory.provider(DeviceUserDependencies.create(mainComponent.lockRepositoryProvider, mainComponent.sessionRepositoryProvider, mainComponent.provideApplicationContextProvider, mainComponent.mobileApiHolderProvider));
        this.locksViewModelProvider = LocksViewModelFactory.create(new BluetoothViewModelProviders(mainComponent.createBluetoothSdkFactoryProvider, mainComponent.sessionRepositoryProvider, mainComponent.mlBluetoothSDKProvider));
        Provider unusedProvider = MapFactory.emptyMapProvider();
        // View model providers keyed by view model class.
        MapFactory.Builder map = MapFactory.builder(3);
        Provider account = this.accountViewModelProvider;
        // A null provider stops construction with NullPointerException and the message provider,
        // so a bad binding fails early rather than when a view model is first needed.
        Preconditions.checkNotNull(account, "provider");
        map.put(AccountViewModel.class, account);
        Provider deviceUser = this.deviceUserViewModelProvider;
        Preconditions.checkNotNull(deviceUser, "provider");
        map.put(DeviceUserViewModel.class, deviceUser);
        Provider locks = this.locksViewModelProvider;
        Preconditions.checkNotNull(locks, "provider");
        map.put(LocksViewModel.class, locks);
        this.viewModelFactory = new ViewModelFactoryMapProvider(map.build(), MapFactory.emptyMapProvider());
    }

    /**
     * The cast throws ClassCastException for any other fragment type. The DoubleCheck.lazy handle
     * runs the provider's get on first use and reuses that result, so the map is built once per
     * injected fragment.
     */
    @Override
    public final void inject(Object obj) {
        BindingFragment_MembersInjector.injectDefaultViewModelFactory((EditScheduleDaysFragment) obj, DoubleCheck.lazy(this.viewModelFactory));
    }
}
