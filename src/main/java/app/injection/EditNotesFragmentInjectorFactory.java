/*
 * Creates a fresh EditNotesFragmentInjector for each EditNotesFragment, and every injector shares
 * the one MainComponent given to the constructor.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.EditNotesFragment;

import dagger.android.AndroidInjector;

public final class EditNotesFragmentInjectorFactory implements AndroidInjector.Factory {
    public final MainComponent module;

    public EditNotesFragmentInjectorFactory(MainComponent mainComponent) {
        this.module = mainComponent;
    }

    /**
     * The cast rejects any non-fragment, and getClass rejects null, before an injector is built.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        ((EditNotesFragment) obj).getClass();
        return new EditNotesFragmentInjector(this.module);
    }
}
