package app.injection;

public final class JobProviderFactory implements l6.f_2<Object> {
    public final MainComponent module;

    public JobProviderFactory(MainComponent module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // Each call returns a new factory bound to the component's selfComponent.
        return new EditNotesFragmentInjectorFactory(module.selfComponent);
    }
}
