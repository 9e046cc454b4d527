/*
 * Implements the AndroidInjector factory for EditAccountEmailFragment: the create method verifies
 * the instance and returns a subcomponent built from the held MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.EditAccountEmailFragment;
import dagger.android.AndroidInjector;

public final class EditAccountEmailSubcomponentBuilder implements AndroidInjector.Factory {
   public final MainComponent component;

   public EditAccountEmailSubcomponentBuilder(MainComponent component) {
      this.component = component;
   }

   @Override
   public final AndroidInjector create(Object instance) {
      // Fails on a missing or mistyped fragment.
      ((EditAccountEmailFragment)instance).getClass();
      // The fragment is not kept, and every call builds a new subcomponent with fresh providers.
      return new EditAccountEmailSubcomponent(this.component);
   }
}
