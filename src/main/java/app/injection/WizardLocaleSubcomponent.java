package app.injection;

import app.account.viewmodel.DeviceUserViewModelFactory;
import com.evvelix.home.mlhome.fragment.BindingFragment_MembersInjector;
import com.evvelix.home.mlhome.fragment.WizardLocaleFragment;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;
import dagger.android.AndroidInjector;
import deviceuser.DeviceUserDependencies;
import factory.LazyFactory;
import java.util.LinkedHashMap;
import l6.d_2;
import l6.e_2;
import l6.f_2;
import locks.LocksViewModelFactory;
import providers.Lazies;
import support.CursorUtil;
import text.TextLengthHelper;

/**
 * Injects one WizardLocaleFragment. The providers and factory are built once here and reused by
 * every inject call.
 */
public final class WizardLocaleSubcomponent implements AndroidInjector {
   public final d_2 accountProvider;
   public final d_2 deviceUserProvider;
   public final d_2 locksProvider;
   public final f_2<ViewModelFactoryMap> viewModelFactory;

   public WizardLocaleSubcomponent(MainComponent component) {
      // Each view model provider draws on the parent MainComponent's provider fields, so those
      // dependencies are shared with the parent.
      this.accountProvider = TextLengthHelper.create(component.sessionProvider, component.contextProvider, component.deviceRepositoryProvider, component.lockRepositoryProvider, component.viewModelDependenciesProvider);
      this.deviceUserProvider = DeviceUserViewModelFactory.create(DeviceUserDependencies.create(component.lockRepositoryProvider, component.viewModelDependenciesProvider, component.contextProvider, component.sessionProvider));
      this.locksProvider = LocksViewModelFactory.create(component.bluetoothSdkFactoryProvider, component.viewModelDependenciesProvider, component.mlBluetoothSdkProvider);
      d_2 staticProvider = e_2.b;
      // One provider per view model class, each checked before it is registered.
      LinkedHashMap map = CursorUtil.newLinkedHashMapWithExpectedSize(3);
      Y3.b_2.f(this.accountProvider, "provider");
      map.put(AccountViewModel.class, this.accountProvider);
      Y3.b_2.f(this.deviceUserProvider, "provider");
      map.put(DeviceUserViewModel.class, this.deviceUserProvider);
      Y3.b_2.f(this.locksProvider, "provider");
      map.put(LocksViewModel.class, this.locksProvider);
      // Keys are view model classes, so a second put under the same class would replace the first.
      // The three entries match the expected size.
      this.viewModelFactory = LazyFactory.create(new e_2<>(map), e_2.b);
   }

   @Override
   public final void inject(Object instance) {
      // An instance of any other type fails this cast before injection.
      BindingFragment_MembersInjector.injectDefaultViewModelFactory((WizardLocaleFragment)instance, Lazies.get(this.viewModelFactory));
   }
}
