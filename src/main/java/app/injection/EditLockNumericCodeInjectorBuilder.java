/*
 * Dagger-Android factory that creates an EditLockNumericCodeFragmentInjector from the shared
 * MainComponent each time a fragment needs injecting.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.EditLockNumericCodeFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class EditLockNumericCodeInjectorBuilder implements AndroidInjector.Factory<EditLockNumericCodeFragment> {
    public final MainComponent module;

    public EditLockNumericCodeInjectorBuilder(MainComponent module) {
        this.module = module;
    }

    @Override
    public final AndroidInjector<EditLockNumericCodeFragment> create(EditLockNumericCodeFragment instance) {
        // Only null-checks the fragment, throwing NullPointerException on null; the injector is
        // built from the component alone.
        Objects.requireNonNull(instance);
        return new EditLockNumericCodeFragmentInjector(module);
    }
}
