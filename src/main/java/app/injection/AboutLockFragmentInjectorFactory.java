/*
 * Builds injectors for AboutLockFragment. create throws if the instance is null or of another
 * type, and otherwise returns a new AboutLockFragmentSubcomponent that shares the stored
 * MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.AboutLockFragment;
import dagger.android.AndroidInjector;

public final class AboutLockFragmentInjectorFactory implements AndroidInjector.Factory {
    public final MainComponent component;

    public AboutLockFragmentInjectorFactory(MainComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        ((AboutLockFragment) instance).getClass();
        return new AboutLockFragmentSubcomponent(component);
    }
}
