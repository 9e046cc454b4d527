/*
 * Kotlin function object that checks its Integer argument is non-null, then ignores it and emits
 * the Lock captured at construction as a one-item Observable.
 */
package app.lock.query;

import com.evvelix.home.mlhome.data.model.Lock;

public final class ConstantLockLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Lock val$t;

    public ConstantLockLambda(Lock lock) {
        super(1);
        this.val$t = lock;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Integer) obj, "it");
        return io.reactivex.Observable.just(this.val$t);
    }
}
