/*
 * Builds a kotlin Pair of its two arguments, first then second; a single stateless INSTANCE serves
 * all uses.
 */
package rx.functions;

import kotlin.Pair;

import io.reactivex.functions.BiFunction;

public final class PairCombinerThird<T1, T2, R> implements BiFunction {
    public static final PairCombinerThird INSTANCE = new PairCombinerThird<>();

    @Override
    public final Object apply(Object obj, Object obj2) {
        return new Pair<>(obj, obj2);
    }
}
