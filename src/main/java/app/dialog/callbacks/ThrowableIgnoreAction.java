package app.dialog.callbacks;

public final class ThrowableIgnoreAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        return kotlin.Unit.INSTANCE;
    }
}
