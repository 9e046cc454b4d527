package rx.functions;

import M6.h_2;

import q6.b_2;

/**
 * Same behaviour as PairCombinerFirst; stateless, so INSTANCE is shared.
 */
public final class PairCombinerSecond<T1, T2, R> implements b_2 {
    public static final PairCombinerSecond INSTANCE = new PairCombinerSecond<>();

    @Override
    public final Object apply(Object obj, Object obj2) {
        return new h_2<>(obj, obj2);
    }
}
