/*
 * Adapts the held MainComponent to javax.inject.Provider, so ChangeEmailCodeSubcomponentBuilder
 * objects are created only when get is called, never up front.
 */
package app.injection;

import javax.inject.Provider;

public final class ReceiverProvider implements Provider<Object> {
    public final MainComponent module;

    public ReceiverProvider(MainComponent mainComponent) {
        this.module = mainComponent;
    }

    /**
     * Returns a new ChangeEmailCodeSubcomponentBuilder on every call, sharing selfComponent.
     */
    @Override
    public final Object get() {
        return new ChangeEmailCodeSubcomponentBuilder(this.module.selfComponent);
    }
}
