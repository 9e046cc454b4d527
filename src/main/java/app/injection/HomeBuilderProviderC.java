package app.injection;

import di.TypedProvider;

public final class HomeBuilderProviderC implements TypedProvider<Object> {
    public final MainComponent mainComponent;

    public HomeBuilderProviderC(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object get() {
        return new EditGuestInjectorBuilder(this.mainComponent.selfComponent);
    }
}
