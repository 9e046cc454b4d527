package app.injection;

public final class SettingsProviderFactory implements l6.f_2<Object> {
    public final MainComponent module;

    public SettingsProviderFactory(MainComponent module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // Each call returns a new builder bound to the component's selfComponent.
        return new AddLockRecordComboSubcomponentBuilder(module.selfComponent);
    }
}
