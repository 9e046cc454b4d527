package rx.functions;

import M6.h_2;

import q6.b_2;

/**
 * Holds no state, so one shared INSTANCE serves all callers.
 */
public final class PairCombinerFirst<T1, T2, R> implements b_2 {
    public static final PairCombinerFirst INSTANCE = new PairCombinerFirst<>();

    @Override
    public final Object apply(Object obj, Object obj2) {
        return new h_2<>(obj, obj2);
    }
}
