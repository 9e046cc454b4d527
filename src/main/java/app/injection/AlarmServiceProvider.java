package app.injection;

import javax.inject.Provider;

public final class AlarmServiceProvider implements Provider<Object> {
    public final MainComponent module;

    public AlarmServiceProvider(MainComponent mainComponent) {
        this.module = mainComponent;
    }

    /**
     * Returns a new AlarmServiceFactory on every call, sharing selfComponentImpl.
     */
    @Override
    public final Object get() {
        return new AlarmServiceFactory(this.module.selfComponent);
    }
}
