package app.injection;

import com.evvelix.home.mlhome.fragment.AddLockEnterCodeFragment;
import dagger.android.AndroidInjector;

public final class AddLockEnterCodeSubcomponentBuilder implements AndroidInjector.Factory {
   public final MainComponent component;

   public AddLockEnterCodeSubcomponentBuilder(MainComponent component) {
      this.component = component;
   }

   /**
    * Each call returns a new subcomponent. The fragment is only type-checked and is not passed to
    * the subcomponent.
    */
   @Override
   public final AndroidInjector create(Object instance) {
      // Fails on a missing or mistyped fragment.
      ((AddLockEnterCodeFragment)instance).getClass();
      return new AddLockEnterCodeSubcomponent(this.component);
   }
}
