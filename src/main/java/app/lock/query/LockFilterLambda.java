/*
 * Chooses, for each lock, between refreshing it through the repository and passing it to m6.q_2.m.
 */
package app.lock.query;

import com.evvelix.home.mlhome.data.model.Lock;

import app.lock.util.LockUtils;
import app.lock.util.ScheduleKt;

public final class LockFilterLambda extends Z6.l_2 implements Y6.l_2 {

    public final LockRepository repository;

    public LockFilterLambda(LockRepository lockRepository) {

        super(1);
        this.repository = lockRepository;

    }

    @Override
    public final Object invoke(Object obj) {
        Lock lock = (Lock) obj;
        Z6.k_2.f(lock, "it");
        // A refresh happens only when the lock has no valid expiry and the Boolean read from
        // getUnmetConditions is true; every other case takes the first branch.
        return LockUtils.hasValidExpiry(lock) || !((Boolean) ScheduleKt.getUnmetConditions(lock).r).booleanValue() ? m6.q_2.m(lock) : this.repository.refreshLock(lock);
    }
}
