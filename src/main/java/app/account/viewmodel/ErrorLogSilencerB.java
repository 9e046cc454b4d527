/*
 * Behaves like ErrorLogSilencer: a stateless Function1 that null-checks the Throwable it receives,
 * discards it and returns Unit.
 */
package app.account.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorLogSilencerB extends Lambda implements Function1 {
    /**
     * Shared instance; the class holds no fields.
     */
    public static final ErrorLogSilencerB INSTANCE = new ErrorLogSilencerB(1);

    public ErrorLogSilencerB(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        return Unit.INSTANCE;
    }
}
