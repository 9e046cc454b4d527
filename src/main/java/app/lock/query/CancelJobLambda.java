package app.lock.query;

public final class CancelJobLambda extends Z6.l_2 implements Y6.l_2 {

    public final LockRepository repository;

    public CancelJobLambda(LockRepository lockRepository) {

        super(1);
        this.repository = lockRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean it = (Boolean) obj;
        Z6.k_2.c(it);
        // Only a true value hands the stored retry subscription to r6.b_2.c; false, or no
        // subscription, changes nothing.
        if (it.booleanValue()) {
            u6.k_2 retrySubscription = this.repository.retrySubscription;
            if (retrySubscription != null) {
                r6.b_2.c(retrySubscription);
            }
        }
        return M6.o_2.a;
    }


}
