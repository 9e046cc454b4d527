/*
 * Stateless error callback that null-checks the Throwable and then drops it, so the error is
 * neither logged nor rethrown.
 */
package app.account.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorLogSilencer extends Lambda implements Function1 {
    /**
     * One shared instance serves every caller, since the class holds no state.
     */
    public static final ErrorLogSilencer INSTANCE = new ErrorLogSilencer(1);

    public ErrorLogSilencer(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        return Unit.INSTANCE;
    }
}
