/*
 * Chooses between refreshing and passing through after a lock update. When the captured lock is a
 * Bluetooth lock and isOwnerOf(updatedLock) is not TRUE, it returns refreshLockState(updatedLock).
 * In every other case it emits the captured lock, not the updated one.
 */
package app.lock.query;

import com.evvelix.home.mlhome.data.model.Lock;

public final class LockSyncLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Lock this$1;
    public final LockRepository this$0;

    public LockSyncLambda(Lock l, LockRepository repo) {
        super(1);
        this.this$1 = l;
        this.this$0 = repo;
    }

    @Override
    public final Object invoke(Object obj) {
        Lock lock;
        Lock lock2 = (Lock) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lock2, "updatedLock");
        lock = this.this$1;
        if (lock.isBluetoothLock) {
            io.reactivex.Observable tickObservable = LockRepository.tickObservable;
            LockRepository lockRepository = this.this$0;
            lockRepository.getClass();
            // Only Boolean.TRUE counts as owner here; FALSE and null both lead to the refresh.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(LockRepository.isOwnerOf(lock2), Boolean.TRUE)) {
                return lockRepository.refreshLockState(lock2);
            }
        }
        return io.reactivex.Observable.just(lock);
    }
}
