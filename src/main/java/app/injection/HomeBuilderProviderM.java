/*
 * Returns a new ScanServiceInjectorFactory on every get(), each built from the MainComponent's
 * selfComponent, so callers never share an instance.
 */
package app.injection;

import javax.inject.Provider;


public final class HomeBuilderProviderM implements Provider<Object> {
    public final MainComponent mainComponent;

    public HomeBuilderProviderM(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object get() {
        return new ScanServiceInjectorFactory(this.mainComponent.selfComponent);
    }
}
