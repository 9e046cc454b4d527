package app.lock.query;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Runs on each tick and reports whether a push token is already known.
 */
public final class PushTokenCheckLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final LockRepository this$0;

    public PushTokenCheckLambda(LockRepository repo) {
        super(1);
        this.this$0 = repo;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Long) obj, "it");
        LockRepository lockRepository = this.this$0;
        io.reactivex.Observable just;
        // With no token yet, this emits FALSE at once. With an account signed in it also starts an
        // asynchronous fetch, and TokenListener registers the token later. Each tick without a
        // token can start another fetch.
        if (lockRepository.fcmToken == null) {
            if (lockRepository.currentAccount != null) {
                FirebaseMessaging instance;
                // The shared instance is obtained while holding the FirebaseMessaging class lock.
                synchronized (FirebaseMessaging.class) {
                    instance = FirebaseMessaging.getInstance();
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
                com.google.android.gms.tasks.Task d = instance.getToken();
                d.addOnCompleteListener(new TokenListener(this.this$0));
            }
            just = io.reactivex.Observable.just(Boolean.FALSE);
        } else {
            just = io.reactivex.Observable.just(Boolean.TRUE);
        }
        return just;
    }
}
