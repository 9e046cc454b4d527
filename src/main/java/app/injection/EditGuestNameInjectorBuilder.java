/*
 * Dagger-Android factory that returns a new EditGuestNameInjector, built from the shared
 * MainComponent, on every create() call.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.EditGuestNameFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class EditGuestNameInjectorBuilder implements AndroidInjector.Factory<EditGuestNameFragment> {
    public final MainComponent module;

    public EditGuestNameInjectorBuilder(MainComponent module) {
        this.module = module;
    }

    @Override
    public final AndroidInjector<EditGuestNameFragment> create(EditGuestNameFragment instance) {
        // Rejects a null fragment with NullPointerException; the fragment itself is not handed to
        // the injector.
        Objects.requireNonNull(instance);
        return new EditGuestNameInjector(module);
    }
}
