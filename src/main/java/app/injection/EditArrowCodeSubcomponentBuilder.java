/*
 * Implements the AndroidInjector factory for EditArrowCodeFragment: the create method checks the
 * instance, then returns a new subcomponent built only from the held MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.EditArrowCodeFragment;
import dagger.android.AndroidInjector;

public final class EditArrowCodeSubcomponentBuilder implements AndroidInjector.Factory {
   public final MainComponent component;

   public EditArrowCodeSubcomponentBuilder(MainComponent component) {
      this.component = component;
   }

   @Override
   public final AndroidInjector create(Object instance) {
      // Fails on a missing or mistyped fragment.
      ((EditArrowCodeFragment)instance).getClass();
      // The subcomponent receives the component and never the fragment.
      return new EditArrowCodeSubcomponent(this.component);
   }
}
