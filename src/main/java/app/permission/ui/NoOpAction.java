package app.permission.ui;

/**
 * Shared instance that does nothing and returns M6.o_2.a; the alert dialog passes it first.
 */
public final class NoOpAction extends Z6.l_2 implements Y6.a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction(0);

    public NoOpAction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return M6.o_2.a;
    }
}
