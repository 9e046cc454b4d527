/*
 * Handles a Boolean signal by disposing the repository's stored retry subscription, and returns
 * Unit.
 */
package app.lock.query;

public final class CancelJobLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final LockRepository repository;

    public CancelJobLambda(LockRepository lockRepository) {

        super(1);
        this.repository = lockRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean it = (Boolean) obj;
        // A null signal throws here rather than being read as false.
        kotlin.jvm.internal.Intrinsics.checkNotNull(it);
        // Only a true value disposes the stored retry subscription; false, or no
        // subscription, changes nothing.
        if (it.booleanValue()) {
            io.reactivex.disposables.Disposable retrySubscription = this.repository.retrySubscription;
            if (retrySubscription != null) {
                // The field still holds the disposed subscription afterwards, because it is not
                // set to null.
                retrySubscription.dispose();
            }
        }
        return kotlin.Unit.INSTANCE;
    }


}
