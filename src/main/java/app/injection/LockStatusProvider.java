/*
 * Adapts the held MainComponent to javax.inject.Provider, so an EditAccountNameSubcomponentBuilder
 * is created only when get is called. That component is the only state kept.
 */
package app.injection;

import javax.inject.Provider;

public final class LockStatusProvider implements Provider<Object> {
    public final MainComponent module;

    public LockStatusProvider(MainComponent mainComponent) {
        this.module = mainComponent;
    }

    /**
     * Returns a new EditAccountNameSubcomponentBuilder on every call, sharing selfComponent.
     */
    @Override
    public final Object get() {
        return new EditAccountNameSubcomponentBuilder(this.module.selfComponent);
    }
}
