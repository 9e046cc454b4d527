/*
 * Turns a completion signal into the lock it was built with. invoke checks that the incoming Unit
 * is non-null, ignores it, and emits $lock as a one-item Observable.
 */
package app.lock.query;

import com.evvelix.home.mlhome.data.model.Lock;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LockResultMapper extends Lambda implements Function1 {
    public final Lock $lock;

    public LockResultMapper(Lock lock) {
        super(1);
        this.$lock = lock;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((kotlin.Unit) obj, "it");
        return io.reactivex.Observable.just(this.$lock);
    }
}
