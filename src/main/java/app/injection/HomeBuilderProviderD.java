package app.injection;

import di.TypedProvider;

public final class HomeBuilderProviderD implements TypedProvider<Object> {
    public final MainComponent mainComponent;

    public HomeBuilderProviderD(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    /**
     * Each call returns a new injector factory bound to selfComponent.
     */
    @Override
    public final Object get() {
        return new LocksFragmentInjectorFactory(this.mainComponent.selfComponent);
    }
}
