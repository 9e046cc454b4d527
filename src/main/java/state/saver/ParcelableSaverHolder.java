/*
 * Provides one shared FunctionalSaver whose save and restore steps both return the value they are
 * given. IdentitySaveFunction acts as the save step and IdentityFunction as the restore step. Each
 * is a stateless singleton.
 */
package state.saver;

import Y6.p_2;

public final class ParcelableSaverHolder {
    public static final FunctionalSaver SAVER = new FunctionalSaver(IdentitySaveFunction.INSTANCE, IdentityFunction.INSTANCE);

    public static final class IdentityFunction extends Z6.l_2<Object> implements Y6.l_2<Object, Object> {
        public static final IdentityFunction INSTANCE = new IdentityFunction(1);

        public IdentityFunction(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object obj) {
            return obj;
        }
    }

    public static final class IdentitySaveFunction extends Z6.l_2 implements p_2 {
        public static final IdentitySaveFunction INSTANCE = new IdentitySaveFunction(2);

        public IdentitySaveFunction(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object stateBundle, Object obj) {
            return obj;
        }
    }
}
