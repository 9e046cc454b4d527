package app.injection;

public final class ConnectivityProvider implements l6.c_2 {

    /**
     * INSTANCE is created when this holder class is first initialized. get reads a static field on
     * every call.
     */
    public static final class ConnectivityProviderHolder {
        public static final ConnectivityProvider INSTANCE = new ConnectivityProvider();
    }

    @Override
    public final Object get() {
        q7.c_2 unused = j7.S_2.a;
        j7.t0_2 connectivity = o7.r_2.a;
        Y3.b_2.g(connectivity);
        return connectivity;
    }
}
