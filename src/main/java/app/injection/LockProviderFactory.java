package app.injection;

public final class LockProviderFactory implements l6.f_2<Object> {
    public final MainComponent module;

    public LockProviderFactory(MainComponent module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // Each call returns a new factory bound to the component's selfComponent.
        return new EditRelockDelayFragmentInjectorFactory(module.selfComponent);
    }
}
