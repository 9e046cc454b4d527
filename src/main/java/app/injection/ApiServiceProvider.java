package app.injection;

import javax.inject.Provider;

public final class ApiServiceProvider implements Provider<Object> {
    public final MainComponent module;

    public ApiServiceProvider(MainComponent mainComponent) {
        this.module = mainComponent;
    }

    /**
     * Returns a new HomeActivityInjectorFactory on every call, sharing selfComponent.
     */
    @Override
    public final Object get() {
        return new HomeActivityInjectorFactory(this.module.selfComponent);
    }
}
