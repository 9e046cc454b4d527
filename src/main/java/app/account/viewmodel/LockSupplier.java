/*
 * Replaces any Long with the lock captured at construction, after a null check. LockDelayedFetch
 * maps its one-second timer through it.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.data.model.Lock;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LockSupplier extends Lambda<Lock> implements Function1<Long, Lock> {
    public final Lock lock;

    public LockSupplier(Lock lock2) {
        super(1);
        this.lock = lock2;
    }

    @Override
    public final Lock invoke(Long l) {
        Intrinsics.checkNotNullParameter(l, "it");
        return this.lock;
    }
}
