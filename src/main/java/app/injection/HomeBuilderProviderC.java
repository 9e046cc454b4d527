/*
 * Returns a new EditGuestInjectorBuilder on every get(), each built from the MainComponent's
 * selfComponent, so callers never share an instance.
 */
package app.injection;

import javax.inject.Provider;


public final class HomeBuilderProviderC implements Provider<Object> {
    public final MainComponent mainComponent;

    public HomeBuilderProviderC(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object get() {
        return new EditGuestInjectorBuilder(this.mainComponent.selfComponent);
    }
}
