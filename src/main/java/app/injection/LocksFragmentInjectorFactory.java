/*
 * Builds injectors for LocksFragment. create throws on a null or wrongly typed instance, and
 * otherwise returns a new LocksFragmentSubcomponent sharing the stored MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.LocksFragment;
import dagger.android.AndroidInjector;

public final class LocksFragmentInjectorFactory implements AndroidInjector.Factory {
    public final MainComponent component;

    public LocksFragmentInjectorFactory(MainComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        ((LocksFragment) instance).getClass();
        return new LocksFragmentSubcomponent(component);
    }
}
