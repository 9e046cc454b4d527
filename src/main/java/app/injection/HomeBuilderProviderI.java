package app.injection;

import di.TypedProvider;

public final class HomeBuilderProviderI implements TypedProvider<Object> {
    public final MainComponent mainComponent;

    public HomeBuilderProviderI(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    /**
     * Returns a new injector factory bound to selfComponent on every call. Nothing is cached.
     */
    @Override
    public final Object get() {
        return new LockBTSettingsFragmentInjectorFactory(this.mainComponent.selfComponent);
    }
}
