/*
 * Returns a new EditTimeZoneFragmentInjectorFactory on every get(), each built from the
 * MainComponent's selfComponent, so callers never share an instance.
 */
package app.injection;

import javax.inject.Provider;


public final class HomeBuilderProviderG implements Provider<Object> {
    public final MainComponent mainComponent;

    public HomeBuilderProviderG(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object get() {
        return new EditTimeZoneFragmentInjectorFactory(this.mainComponent.selfComponent);
    }
}
