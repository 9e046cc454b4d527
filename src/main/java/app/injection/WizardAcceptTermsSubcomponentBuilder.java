/*
 * Implements the AndroidInjector factory for WizardAcceptTermsFragment: the create method checks
 * the instance and returns a new subcomponent built from the held MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.WizardAcceptTermsFragment;
import dagger.android.AndroidInjector;

public final class WizardAcceptTermsSubcomponentBuilder implements AndroidInjector.Factory {
   public final MainComponent component;

   public WizardAcceptTermsSubcomponentBuilder(MainComponent component) {
      this.component = component;
   }

   @Override
   public final AndroidInjector create(Object instance) {
      // Fails on a missing or mistyped fragment.
      ((WizardAcceptTermsFragment)instance).getClass();
      // The fragment itself is not passed on, and each call creates a separate set of providers.
      return new WizardAcceptTermsSubcomponent(this.component);
   }
}
