/*
 * Dagger-Android factory producing a new EditLockNameInjector for each fragment instance, always
 * built from the same MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.EditLockNameFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class EditLockNameInjectorBuilder implements AndroidInjector.Factory<EditLockNameFragment> {
    public final MainComponent module;

    public EditLockNameInjectorBuilder(MainComponent module) {
        this.module = module;
    }

    @Override
    public final AndroidInjector<EditLockNameFragment> create(EditLockNameFragment instance) {
        // A null fragment throws NullPointerException; the fragment is not otherwise used here.
        Objects.requireNonNull(instance);
        return new EditLockNameInjector(module);
    }
}
