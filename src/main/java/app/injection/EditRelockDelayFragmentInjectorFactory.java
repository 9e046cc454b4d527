/*
 * Creates a fresh EditRelockDelayFragmentInjector for each EditRelockDelayFragment, and every
 * injector uses the single MainComponent held here.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.EditRelockDelayFragment;

import dagger.android.AndroidInjector;

public final class EditRelockDelayFragmentInjectorFactory implements AndroidInjector.Factory {
    public final MainComponent module;

    public EditRelockDelayFragmentInjectorFactory(MainComponent mainComponent) {
        this.module = mainComponent;
    }

    /**
     * The cast rejects a wrong object type, and getClass rejects null, before any injector is
     * constructed.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        ((EditRelockDelayFragment) obj).getClass();
        return new EditRelockDelayFragmentInjector(this.module);
    }
}
