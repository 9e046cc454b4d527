/*
 * Implements the AndroidInjector factory for WizardLocaleFragment: the create method checks the
 * instance and returns a new subcomponent built from the held MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.WizardLocaleFragment;
import dagger.android.AndroidInjector;

public final class WizardLocaleSubcomponentBuilder implements AndroidInjector.Factory {
   public final MainComponent component;

   public WizardLocaleSubcomponentBuilder(MainComponent component) {
      this.component = component;
   }

   @Override
   public final AndroidInjector create(Object instance) {
      // Fails on a missing or mistyped fragment.
      ((WizardLocaleFragment)instance).getClass();
      // The subcomponent gets the shared component, and each call builds fresh providers.
      return new WizardLocaleSubcomponent(this.component);
   }
}
