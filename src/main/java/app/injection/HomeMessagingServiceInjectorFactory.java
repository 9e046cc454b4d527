/*
 * Creates a new HomeMessagingServiceSubcomponent for each service passed to create, sharing the
 * stored MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.service.HomeMessagingService;

import dagger.android.AndroidInjector;

public final class HomeMessagingServiceInjectorFactory implements AndroidInjector.Factory {
    public final MainComponent mainComponent;

    public HomeMessagingServiceInjectorFactory(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    /**
     * The cast throws ClassCastException for other types and getClass() throws
     * NullPointerException for null, before the subcomponent is built.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        ((HomeMessagingService) obj).getClass();
        return new HomeMessagingServiceSubcomponent(this.mainComponent);
    }
}
