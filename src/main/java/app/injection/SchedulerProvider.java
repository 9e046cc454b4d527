/*
 * Adapts the held MainComponent to javax.inject.Provider, so AuthDevicesFragmentInjectorFactory
 * objects are created only when get is called, never up front.
 */
package app.injection;

import javax.inject.Provider;

public final class SchedulerProvider implements Provider<Object> {
    public final MainComponent module;

    public SchedulerProvider(MainComponent mainComponent) {
        this.module = mainComponent;
    }

    /**
     * Returns a new AuthDevicesFragmentInjectorFactory on every call, sharing selfComponent.
     */
    @Override
    public final Object get() {
        return new AuthDevicesFragmentInjectorFactory(this.module.selfComponent);
    }
}
