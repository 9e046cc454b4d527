/*
 * Accepts a Throwable and does nothing with it beyond rejecting null, then returns Unit. The
 * shared INSTANCE lets callers reuse one object.
 */
package app.dialog.callbacks;

public final class ThrowableIgnoreAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> {

    public static final ThrowableIgnoreAction INSTANCE = new ThrowableIgnoreAction(1);

    public ThrowableIgnoreAction(int arity) {
        super(arity);
    }

    @Override
    public kotlin.Unit invoke(Throwable obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        return kotlin.Unit.INSTANCE;
    }
}
