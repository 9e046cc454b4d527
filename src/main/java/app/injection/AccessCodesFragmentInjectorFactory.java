/*
 * Builds injectors for AccessCodesFragment. create rejects a null or wrongly typed instance with
 * an exception, and otherwise returns a new AccessCodesFragmentSubcomponent tied to the stored
 * MainComponent; the instance itself is not kept.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.AccessCodesFragment;
import dagger.android.AndroidInjector;

public final class AccessCodesFragmentInjectorFactory implements AndroidInjector.Factory {
    public final MainComponent component;

    public AccessCodesFragmentInjectorFactory(MainComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        ((AccessCodesFragment) instance).getClass();
        return new AccessCodesFragmentSubcomponent(component);
    }
}
