/*
 * Pairs its two arguments in order as a kotlin Pair; INSTANCE holds no state, so it is shared.
 */
package rx.functions;

import kotlin.Pair;

import io.reactivex.functions.BiFunction;

public final class PairCombinerSecond<T1, T2, R> implements BiFunction {
    public static final PairCombinerSecond INSTANCE = new PairCombinerSecond<>();

    @Override
    public final Object apply(Object obj, Object obj2) {
        return new Pair<>(obj, obj2);
    }
}
