/*
 * Returns a new AddLockUsePrimarySubcomponentBuilder on every get(), each built from the
 * MainComponent's selfComponent, so callers never share an instance.
 */
package app.injection;

import javax.inject.Provider;


public final class HomeBuilderProviderL implements Provider<Object> {
    public final MainComponent mainComponent;

    public HomeBuilderProviderL(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object get() {
        return new AddLockUsePrimarySubcomponentBuilder(this.mainComponent.selfComponent);
    }
}
