/*
 * Resumes the fetch branch of startFirmwareUpdate after any error: the throwable is ignored and
 * the lock's current counters are emitted once, so BeginSyncAfterLockFunction still starts the
 * firmware update.
 */
package app.lock.callbacks2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FetchLockStateOnError extends Lambda implements Function1 {
    public final ConnectedProduct product;

    public FetchLockStateOnError(ConnectedProduct product) {
        super(1);
        this.product = product;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "<anonymous parameter 0>");
        return io.reactivex.Observable.just(this.product.lock.counters);
    }
}
