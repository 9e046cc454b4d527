package app.injection;

public final class LockStatusProvider implements l6.f_2<Object> {
    public final MainComponent module;

    public LockStatusProvider(MainComponent mainComponent) {
        this.module = mainComponent;
    }

    /**
     * Returns a new LockStatusFactory on every call, sharing selfComponentImpl.
     */
    @Override
    public final Object get() {
        return new LockStatusFactory(this.module.selfComponentImpl);
    }
}
