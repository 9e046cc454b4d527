package app.injection;

import di.TypedProvider;

public final class HomeBuilderProviderB implements TypedProvider<Object> {
    public final MainComponent mainComponent;

    public HomeBuilderProviderB(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object get() {
        return new ComponentInjectorFactory(this.mainComponent.selfComponent);
    }
}
