package app.injection;

public final class SettingsProvider implements l6.f_2<Object> {
    public final MainComponent module;

    public SettingsProvider(MainComponent mainComponent) {
        this.module = mainComponent;
    }

    /**
     * Returns a new SettingsFactory on every call, sharing selfComponentImpl.
     */
    @Override
    public final Object get() {
        return new SettingsFactory(this.module.selfComponentImpl);
    }
}
