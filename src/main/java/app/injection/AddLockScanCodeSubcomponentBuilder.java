/*
 * Implements the AndroidInjector factory for AddLockScanCodeFragment by checking the instance and
 * returning a new subcomponent built from the held MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.AddLockScanCodeFragment;
import dagger.android.AndroidInjector;

public final class AddLockScanCodeSubcomponentBuilder implements AndroidInjector.Factory {
   public final MainComponent component;

   public AddLockScanCodeSubcomponentBuilder(MainComponent component) {
      this.component = component;
   }

   @Override
   public final AndroidInjector create(Object instance) {
      // Fails on a missing or mistyped fragment.
      ((AddLockScanCodeFragment)instance).getClass();
      // The fragment itself is not passed on, only the shared component.
      return new AddLockScanCodeSubcomponent(this.component);
   }
}
