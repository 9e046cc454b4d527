/*
 * Creates a fresh EditTimeZoneFragmentInjector for each EditTimeZoneFragment, and all of them
 * share the MainComponent given to the constructor.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.EditTimeZoneFragment;

import dagger.android.AndroidInjector;

public final class EditTimeZoneFragmentInjectorFactory implements AndroidInjector.Factory {
    public final MainComponent module;

    public EditTimeZoneFragmentInjectorFactory(MainComponent mainComponent) {
        this.module = mainComponent;
    }

    /**
     * The cast rejects a wrong type, and getClass rejects null, so an invalid argument fails
     * before any injector is built.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        ((EditTimeZoneFragment) obj).getClass();
        return new EditTimeZoneFragmentInjector(this.module);
    }
}
