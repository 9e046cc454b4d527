package app.injection;

public final class ConfigProvider implements l6.c_2 {

    /**
     * INSTANCE is created when this holder class is first initialized. get reads the static config
     * field on every call.
     */
    public static final class ConfigProviderHolder {
        public static final ConfigProvider INSTANCE = new ConfigProvider();
    }

    @Override
    public final Object get() {
        q7.b_2 config = j7.S_2.b;
        Y3.b_2.g(config);
        return config;
    }
}
