package app.account.viewmodel;

import com.evvelix.home.mlhome.data.model.Lock;

import app.lock.callbacks2.LockStateAdapter;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LockDelayedFetch extends Lambda<Object> implements Function1<Lock, Object> {
    public static final LockDelayedFetch INSTANCE = new LockDelayedFetch(1);

    /**
     * Combines a source built from 1 second on the computation scheduler with LockSupplier, so whatever Long it
     * yields is replaced by the incoming lock.
     */
    @Override
    public final Object invoke(Lock lock) {
        Intrinsics.checkNotNullParameter(lock, "lock");
        return io.reactivex.Observable.timer(1L, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.computation()).map(new LockStateAdapter(10, new LockSupplier(lock)));
    }

    public LockDelayedFetch(int i) {
        super(i);
    }
}
