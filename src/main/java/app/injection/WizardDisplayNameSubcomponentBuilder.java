/*
 * Implements the AndroidInjector factory for WizardDisplayNameFragment: the create method checks
 * the instance and returns a subcomponent built from the held MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.WizardDisplayNameFragment;
import dagger.android.AndroidInjector;

public final class WizardDisplayNameSubcomponentBuilder implements AndroidInjector.Factory {
   public final MainComponent component;

   public WizardDisplayNameSubcomponentBuilder(MainComponent component) {
      this.component = component;
   }

   @Override
   public final AndroidInjector create(Object instance) {
      // Fails on a missing or mistyped fragment.
      ((WizardDisplayNameFragment)instance).getClass();
      // Only the component is passed on, and a new subcomponent with fresh providers is made each
      // call.
      return new WizardDisplayNameSubcomponent(this.component);
   }
}
