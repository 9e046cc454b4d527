package app.injection;

public final class AccountRepositoryProvider implements l6.f_2<Object> {
    public final MainComponent component;

    public AccountRepositoryProvider(MainComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call returns a new SignInFragmentInjectorFactory bound to selfComponent.
        return new SignInFragmentInjectorFactory(component.selfComponent);
    }
}
