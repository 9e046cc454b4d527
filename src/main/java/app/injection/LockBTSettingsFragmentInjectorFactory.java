/*
 * Creates a new LockBTSettingsFragmentSubcomponent for each fragment passed to create, and all of
 * them share the stored MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.LockBTSettingsFragment;

import dagger.android.AndroidInjector;

public final class LockBTSettingsFragmentInjectorFactory implements AndroidInjector.Factory {
    public final MainComponent mainComponent;

    public LockBTSettingsFragmentInjectorFactory(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    /**
     * The cast throws ClassCastException for other types, and getClass() throws
     * NullPointerException when the object is null, before any subcomponent exists.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        ((LockBTSettingsFragment) obj).getClass();
        return new LockBTSettingsFragmentSubcomponent(this.mainComponent);
    }
}
