/*
 * Returns a new EditGuestNameInjectorBuilder on every get(), each built from the MainComponent's
 * selfComponent, so callers never share an instance.
 */
package app.injection;

import javax.inject.Provider;


public final class HomeBuilderProviderE implements Provider<Object> {
    public final MainComponent mainComponent;

    public HomeBuilderProviderE(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object get() {
        return new EditGuestNameInjectorBuilder(this.mainComponent.selfComponent);
    }
}
