/*
 * Implements the AndroidInjector factory for ChangeEmailCodeFragment: the create method checks the
 * instance and then builds a new subcomponent from the held MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.ChangeEmailCodeFragment;
import dagger.android.AndroidInjector;

public final class ChangeEmailCodeSubcomponentBuilder implements AndroidInjector.Factory {
   public final MainComponent component;

   public ChangeEmailCodeSubcomponentBuilder(MainComponent component) {
      this.component = component;
   }

   @Override
   public final AndroidInjector create(Object instance) {
      // Fails on a missing or mistyped fragment.
      ((ChangeEmailCodeFragment)instance).getClass();
      // Only the component is passed on, and each call yields a new subcomponent with its own
      // providers.
      return new ChangeEmailCodeSubcomponent(this.component);
   }
}
