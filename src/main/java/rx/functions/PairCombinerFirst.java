/*
 * Combines two values into a kotlin Pair in argument order; the stateless INSTANCE is shared by
 * all callers.
 */
package rx.functions;

import kotlin.Pair;

import io.reactivex.functions.BiFunction;

public final class PairCombinerFirst<T1, T2, R> implements BiFunction {
    public static final PairCombinerFirst INSTANCE = new PairCombinerFirst<>();

    @Override
    public final Object apply(Object obj, Object obj2) {
        return new Pair<>(obj, obj2);
    }
}
