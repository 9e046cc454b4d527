/*
 * Returns a new LockHistoryFragmentInjectorFactory on every get(), each built from the
 * MainComponent's selfComponent, so callers never share an instance.
 */
package app.injection;

import javax.inject.Provider;


public final class HomeBuilderProviderJ implements Provider<Object> {
    public final MainComponent mainComponent;

    public HomeBuilderProviderJ(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object get() {
        return new LockHistoryFragmentInjectorFactory(this.mainComponent.selfComponent);
    }
}
