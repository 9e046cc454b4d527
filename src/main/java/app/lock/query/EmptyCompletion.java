/*
 * Stateless singleton Function0 that does nothing and returns Unit, for places that need a
 * callback but no action.
 */
package app.lock.query;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyCompletion extends Lambda implements Function0 {
    /**
     * The arity 0 passed to Lambda matches Function0.
     */
    public static final EmptyCompletion INSTANCE = new EmptyCompletion(0);

    public EmptyCompletion(int i8) {
        super(i8);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
