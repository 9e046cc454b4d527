package app.injection;

public final class UserStoreProvider implements l6.f_2<Object> {
    public final MainComponent component;

    public UserStoreProvider(MainComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call returns a new ComponentInjectorFactory bound to selfComponent.
        return new ComponentInjectorFactory(component.selfComponent);
    }
}
