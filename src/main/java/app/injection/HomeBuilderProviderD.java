/*
 * Returns a new LocksFragmentInjectorFactory on every get(), each built from the MainComponent's
 * selfComponent, so callers never share an instance.
 */
package app.injection;

import javax.inject.Provider;


public final class HomeBuilderProviderD implements Provider<Object> {
    public final MainComponent mainComponent;

    public HomeBuilderProviderD(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object get() {
        return new LocksFragmentInjectorFactory(this.mainComponent.selfComponent);
    }
}
