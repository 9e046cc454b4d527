/*
 * Implements the AndroidInjector factory for AddLockUsePrimaryFragment: the create method checks
 * the instance, then returns a new subcomponent built only from the held MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.AddLockUsePrimaryFragment;
import dagger.android.AndroidInjector;

public final class AddLockUsePrimarySubcomponentBuilder implements AndroidInjector.Factory {
   public final MainComponent component;

   public AddLockUsePrimarySubcomponentBuilder(MainComponent component) {
      this.component = component;
   }

   @Override
   public final AndroidInjector create(Object instance) {
      // Fails on a missing or mistyped fragment.
      ((AddLockUsePrimaryFragment)instance).getClass();
      // The subcomponent receives the component, not the fragment.
      return new AddLockUsePrimarySubcomponent(this.component);
   }
}
