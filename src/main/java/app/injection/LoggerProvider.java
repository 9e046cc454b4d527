package app.injection;

public final class LoggerProvider implements l6.f_2<Object> {
    public final MainComponent module;

    public LoggerProvider(MainComponent mainComponent) {
        this.module = mainComponent;
    }

    /**
     * Returns a new LoggerFactory on every call, sharing selfComponentImpl.
     */
    @Override
    public final Object get() {
        return new LoggerFactory(this.module.selfComponentImpl);
    }
}
