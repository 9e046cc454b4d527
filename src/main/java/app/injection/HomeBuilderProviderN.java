/*
 * Returns a new HomeMessagingServiceInjectorFactory on every get(), each built from the
 * MainComponent's selfComponent, so callers never share an instance.
 */
package app.injection;

import javax.inject.Provider;


public final class HomeBuilderProviderN implements Provider<Object> {
    public final MainComponent mainComponent;

    public HomeBuilderProviderN(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object get() {
        return new HomeMessagingServiceInjectorFactory(this.mainComponent.selfComponent);
    }
}
