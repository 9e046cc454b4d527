package app.injection;

public final class DeviceStoreProvider implements l6.f_2<Object> {
    public final MainComponent component;

    public DeviceStoreProvider(MainComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call returns a new AddLockEnterCodeSubcomponentBuilder bound to selfComponent.
        return new AddLockEnterCodeSubcomponentBuilder(component.selfComponent);
    }
}
