/*
 * Stateless error callback that asserts its Throwable is non-null and otherwise does nothing,
 * returning Unit.
 */
package app.account.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorCheckHandler extends Lambda implements Function1 {
    /**
     * Callers reuse this single instance; the class has no fields.
     */
    public static final ErrorCheckHandler INSTANCE = new ErrorCheckHandler(1);

    public ErrorCheckHandler(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNull(th);
        return Unit.INSTANCE;
    }
}
