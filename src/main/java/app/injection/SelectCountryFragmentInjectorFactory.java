/*
 * Builds injectors for SelectCountryFragment. create checks that the instance is a non-null
 * SelectCountryFragment, then returns a new SelectCountryViewModelSubcomponent bound to the stored
 * MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.SelectCountryFragment;
import dagger.android.AndroidInjector;

public final class SelectCountryFragmentInjectorFactory implements AndroidInjector.Factory {
    public final MainComponent component;

    public SelectCountryFragmentInjectorFactory(MainComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        ((SelectCountryFragment) instance).getClass();
        return new SelectCountryViewModelSubcomponent(component);
    }
}
