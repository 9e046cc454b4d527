/*
 * Shared one-argument function that checks its argument is a non-null ApiResponse and returns
 * Unit.
 */
package app.lock.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoopResultFunction extends Lambda implements Function1 {
    public static final NoopResultFunction INSTANCE = new NoopResultFunction(1);

    public NoopResultFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws for any other type, and a null argument fails the null check.
        Intrinsics.checkNotNullParameter((app.api.model.ApiResponse) obj, "it");
        return Unit.INSTANCE;
    }
}
