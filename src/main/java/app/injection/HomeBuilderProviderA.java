/*
 * Returns a new EditLockNumericCodeInjectorBuilder on every get(), each built from the
 * MainComponent's selfComponent, so no instance is shared.
 */
package app.injection;

import javax.inject.Provider;


public final class HomeBuilderProviderA implements Provider<Object> {
    public final MainComponent mainComponent;

    public HomeBuilderProviderA(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object get() {
        return new EditLockNumericCodeInjectorBuilder(this.mainComponent.selfComponent);
    }
}
