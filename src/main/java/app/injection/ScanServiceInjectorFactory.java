/*
 * Builds injectors for ScanService. create throws on a null or wrongly typed instance, and
 * otherwise returns a new ScanServiceSubcomponent bound to the stored MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.service.ScanService;
import dagger.android.AndroidInjector;

public final class ScanServiceInjectorFactory implements AndroidInjector.Factory {
    public final MainComponent component;

    public ScanServiceInjectorFactory(MainComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        ((ScanService) instance).getClass();
        return new ScanServiceSubcomponent(component);
    }
}
