package app.dialog.callbacks;

public final class ThrowableIgnoreAction extends Z6.l_2 implements Y6.l_2 {

    /**
     * Shared instance that holds no state.
     */
    public static final ThrowableIgnoreAction INSTANCE = new ThrowableIgnoreAction(1);

    public ThrowableIgnoreAction(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Throwable argument fails the cast with ClassCastException; otherwise it is
        // ignored.
        Z6.k_2.f((Throwable) obj, "it");
        return M6.o_2.a;
    }
}
