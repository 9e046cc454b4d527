/*
 * Returns a new SelectCountryFragmentInjectorFactory on every get(), each built from the
 * MainComponent's selfComponent, so callers never share an instance.
 */
package app.injection;

import javax.inject.Provider;


public final class HomeBuilderProviderK implements Provider<Object> {
    public final MainComponent mainComponent;

    public HomeBuilderProviderK(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object get() {
        return new SelectCountryFragmentInjectorFactory(this.mainComponent.selfComponent);
    }
}
