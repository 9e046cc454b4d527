package app.injection;

public final class FormProviderFactory implements l6.f_2<Object> {
    public final MainComponent module;

    public FormProviderFactory(MainComponent module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // Each call returns a new builder bound to the component's selfComponent.
        return new EditLockNameInjectorBuilder(module.selfComponent);
    }
}
