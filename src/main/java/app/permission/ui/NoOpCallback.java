package app.permission.ui;

/**
 * Single shared instance whose invoke only returns M6.o_2.a.
 */
public final class NoOpCallback extends Z6.l_2 implements Y6.a_2 {
    public static final NoOpCallback INSTANCE = new NoOpCallback(0);

    public NoOpCallback(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return M6.o_2.a;
    }
}
