package app.lock.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The last step of a lock's update job: the lock, with the status the update left it in, is
 * stored through the repository, then one Unit is emitted.
 */
public final class PostUpdateFunction extends Lambda implements Function1 {
    public final ConnectedProduct product;

    public PostUpdateFunction(ConnectedProduct product) {
        super(1);
        this.product = product;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.product.lockRepository.saveLock(this.product.lock).andThen(io.reactivex.Observable.just(Unit.INSTANCE));
    }
}
