package app.injection;

import di.TypedProvider;

public final class HomeBuilderProviderK implements TypedProvider<Object> {
    public final MainComponent mainComponent;

    public HomeBuilderProviderK(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object get() {
        return new SelectCountryFragmentInjectorFactory(this.mainComponent.selfComponent);
    }
}
