/*
 * Dagger-Android factory that creates a new EditGuestInjector for each fragment, built from the
 * shared MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.EditGuestFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class EditGuestInjectorBuilder implements AndroidInjector.Factory<EditGuestFragment> {
    public final MainComponent module;

    public EditGuestInjectorBuilder(MainComponent module) {
        this.module = module;
    }

    @Override
    public final AndroidInjector<EditGuestFragment> create(EditGuestFragment instance) {
        // A null fragment throws NullPointerException; otherwise the fragment is not passed to the
        // injector.
        Objects.requireNonNull(instance);
        return new EditGuestInjector(module);
    }
}
