/*
 * Ignores its Unit argument and emits the captured lock as a one-item Observable, so a step that
 * produces Unit can continue a chain with that lock.
 */
package app.lock.query;

import com.evvelix.home.mlhome.data.model.Lock;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Observable;

public final class LockSyncFunction extends Lambda implements Function1 {
    public final Lock lock;
    public LockSyncFunction(Lock lock) {
        super(1);
        this.lock = lock;
    }

    @Override
    public final Object invoke(Object value) {
        Intrinsics.checkNotNullParameter((Unit)value, "it");
        return Observable.just(this.lock);
    }
}
