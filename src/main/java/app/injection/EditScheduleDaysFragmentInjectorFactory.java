/*
 * Creates a fresh EditScheduleDaysFragmentInjector for each EditScheduleDaysFragment, and all of
 * them draw on the one MainComponent passed to the constructor.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.EditScheduleDaysFragment;

import dagger.android.AndroidInjector;

public final class EditScheduleDaysFragmentInjectorFactory implements AndroidInjector.Factory {
    public final MainComponent module;

    public EditScheduleDaysFragmentInjectorFactory(MainComponent mainComponent) {
        this.module = mainComponent;
    }

    /**
     * The cast throws ClassCastException for a wrong type, and getClass throws
     * NullPointerException for null, before any injector exists.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        ((EditScheduleDaysFragment) obj).getClass();
        return new EditScheduleDaysFragmentInjector(this.module);
    }
}
