package app.injection;

public final class NetworkProvider implements l6.f_2<Object> {
    public final MainComponent module;

    public NetworkProvider(MainComponent mainComponent) {
        this.module = mainComponent;
    }

    /**
     * Returns a new NetworkFactory on every call, sharing selfComponentImpl.
     */
    @Override
    public final Object get() {
        return new NetworkFactory(this.module.selfComponentImpl);
    }
}
