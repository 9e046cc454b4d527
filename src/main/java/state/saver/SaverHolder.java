/*
 * Exposes one shared s1_2 built around NullSupplier, a stateless no-argument function whose invoke
 * always returns null.
 */
package state.saver;

import A.s1_2;

import Y6.a_2;

import Z6.l_2;

public final class SaverHolder {
    public static final s1_2 SAVER = new s1_2<>(NullSupplier.INSTANCE);

    public static final class NullSupplier extends l_2 implements a_2 {
        public static final NullSupplier INSTANCE = new NullSupplier(0);

        public NullSupplier(int i) {
            super(i);
        }

        @Override
        public final Object invoke() {
            return null;
        }
    }
}
