package app.injection;

public final class ConfigProviderFactory implements l6.f_2<Object> {
    public final MainComponent module;

    public ConfigProviderFactory(MainComponent module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // Each call returns a new factory bound to the component's selfComponent.
        return new AboutLockFragmentInjectorFactory(module.selfComponent);
    }
}
