package app.injection;

public final class SchedulerProvider implements l6.f_2<Object> {
    public final MainComponent module;

    public SchedulerProvider(MainComponent mainComponent) {
        this.module = mainComponent;
    }

    /**
     * Returns a new SchedulerFactory on every call, sharing selfComponentImpl.
     */
    @Override
    public final Object get() {
        return new SchedulerFactory(this.module.selfComponentImpl);
    }
}
