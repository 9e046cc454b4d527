package app.lock.query;

import com.evvelix.home.mlhome.data.model.Lock;

/**
 * Ignores its Integer input and always emits the lock given at construction.
 */
public final class ConstantLockLambda extends Z6.l_2 implements Y6.l_2 {
    public final Lock val$t;

    public ConstantLockLambda(Lock lock) {
        super(1);
        this.val$t = lock;
    }

    @Override
    public final Object invoke(Object obj) {
        Z6.k_2.f((Integer) obj, "it");
        return m6.q_2.m(this.val$t);
    }
}
