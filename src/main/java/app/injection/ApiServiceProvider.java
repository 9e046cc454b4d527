package app.injection;

public final class ApiServiceProvider implements l6.f_2<Object> {
    public final MainComponent module;

    public ApiServiceProvider(MainComponent mainComponent) {
        this.module = mainComponent;
    }

    /**
     * Returns a new ApiServiceFactory on every call, sharing selfComponentImpl.
     */
    @Override
    public final Object get() {
        return new ApiServiceFactory(this.module.selfComponentImpl);
    }
}
