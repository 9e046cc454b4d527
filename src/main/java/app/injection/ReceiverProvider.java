package app.injection;

public final class ReceiverProvider implements l6.f_2<Object> {
    public final MainComponent module;

    public ReceiverProvider(MainComponent mainComponent) {
        this.module = mainComponent;
    }

    /**
     * Returns a new ReceiverFactory on every call, sharing selfComponentImpl.
     */
    @Override
    public final Object get() {
        return new ReceiverFactory(this.module.selfComponentImpl);
    }
}
