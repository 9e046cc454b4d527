/*
 * Returns a new EditCodePermissionsInjectorBuilder on every get(), each built from the
 * MainComponent's selfComponent, so no instance is shared.
 */
package app.injection;

import javax.inject.Provider;


public final class HomeBuilderProviderB implements Provider<Object> {
    public final MainComponent mainComponent;

    public HomeBuilderProviderB(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object get() {
        return new EditCodePermissionsInjectorBuilder(this.mainComponent.selfComponent);
    }
}
