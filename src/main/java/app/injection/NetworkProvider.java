/*
 * Adapts the held MainComponent to javax.inject.Provider, so EditAccountEmailSubcomponentBuilder
 * objects are created only when get is called, never up front.
 */
package app.injection;

import javax.inject.Provider;

public final class NetworkProvider implements Provider<Object> {
    public final MainComponent module;

    public NetworkProvider(MainComponent mainComponent) {
        this.module = mainComponent;
    }

    /**
     * Returns a new EditAccountEmailSubcomponentBuilder on every call, sharing selfComponent.
     */
    @Override
    public final Object get() {
        return new EditAccountEmailSubcomponentBuilder(this.module.selfComponent);
    }
}
