/*
 * Dagger factory that builds the EditCodePermissionsFragment injector from the MainComponent; the
 * fragment itself is only null-checked.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.EditCodePermissionsFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class EditCodePermissionsInjectorBuilder implements AndroidInjector.Factory<EditCodePermissionsFragment> {
    public final MainComponent module;

    public EditCodePermissionsInjectorBuilder(MainComponent module) {
        this.module = module;
    }

    @Override
    public final AndroidInjector<EditCodePermissionsFragment> create(EditCodePermissionsFragment instance) {
        // A null fragment throws NullPointerException before any injector is built.
        Objects.requireNonNull(instance);
        // Each call returns a new injector built only from the stored component.
        return new EditCodePermissionsInjector(module);
    }
}
