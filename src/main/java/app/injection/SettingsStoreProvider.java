package app.injection;

public final class SettingsStoreProvider implements l6.f_2<Object> {
    public final MainComponent component;

    public SettingsStoreProvider(MainComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call returns a new AccountDetailsFragmentInjectorFactory bound to selfComponent.
        return new AccountDetailsFragmentInjectorFactory(component.selfComponent);
    }
}
