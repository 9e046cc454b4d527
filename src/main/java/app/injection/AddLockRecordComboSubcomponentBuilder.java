package app.injection;

import com.evvelix.home.mlhome.fragment.AddLockRecordComboFragment;
import dagger.android.AndroidInjector;

public final class AddLockRecordComboSubcomponentBuilder implements AndroidInjector.Factory {
   public final MainComponent component;

   public AddLockRecordComboSubcomponentBuilder(MainComponent component) {
      this.component = component;
   }

   /**
    * Each call returns a new subcomponent. The fragment is only type-checked and is not passed to
    * the subcomponent.
    */
   @Override
   public final AndroidInjector create(Object instance) {
      // Fails on a missing or mistyped fragment.
      ((AddLockRecordComboFragment)instance).getClass();
      return new AddLockRecordComboSubcomponent(this.component);
   }
}
