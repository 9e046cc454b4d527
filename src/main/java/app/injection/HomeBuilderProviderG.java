package app.injection;

import di.TypedProvider;

public final class HomeBuilderProviderG implements TypedProvider<Object> {
    public final MainComponent mainComponent;

    public HomeBuilderProviderG(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    /**
     * Returns a new injector factory bound to selfComponent on every call. Nothing is cached.
     */
    @Override
    public final Object get() {
        return new EditTimeZoneFragmentInjectorFactory(this.mainComponent.selfComponent);
    }
}
