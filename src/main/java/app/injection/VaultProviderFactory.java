package app.injection;

public final class VaultProviderFactory implements l6.f_2<Object> {
    public final MainComponent module;

    public VaultProviderFactory(MainComponent module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // Each call returns a new builder bound to the component's selfComponent.
        return new WizardLocaleSubcomponentBuilder(module.selfComponent);
    }
}
