/*
 * Implements the AndroidInjector factory for EditAccountNameFragment: the create method checks the
 * instance and returns a new subcomponent built from the held MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.EditAccountNameFragment;
import dagger.android.AndroidInjector;

public final class EditAccountNameSubcomponentBuilder implements AndroidInjector.Factory {
   public final MainComponent component;

   public EditAccountNameSubcomponentBuilder(MainComponent component) {
      this.component = component;
   }

   @Override
   public final AndroidInjector create(Object instance) {
      // Fails on a missing or mistyped fragment.
      ((EditAccountNameFragment)instance).getClass();
      // Only the shared component goes to the subcomponent, and each call builds fresh providers.
      return new EditAccountNameSubcomponent(this.component);
   }
}
