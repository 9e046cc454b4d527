/*
 * Stateless singleton Function0 whose invoke does nothing and returns Unit, the same behavior as
 * EmptyCompletion.
 */
package app.lock.query;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction(0);

    public NoOpAction(int i8) {
        super(i8);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
