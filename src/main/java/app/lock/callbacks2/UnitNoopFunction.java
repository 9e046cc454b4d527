/*
 * Shared one-argument function that ignores its argument and returns Unit. Unlike
 * NoopResultFunction it does no cast and no null check, so it accepts null.
 */
package app.lock.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnitNoopFunction extends Lambda implements Function1 {
    public static final UnitNoopFunction INSTANCE = new UnitNoopFunction(1);

    public UnitNoopFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
