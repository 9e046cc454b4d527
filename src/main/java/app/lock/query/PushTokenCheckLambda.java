package app.lock.query;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Runs on each tick and reports whether a push token is already known.
 */
public final class PushTokenCheckLambda extends Z6.l_2 implements Y6.l_2 {
    public final LockRepository this$0;

    public PushTokenCheckLambda(LockRepository repo) {
        super(1);
        this.this$0 = repo;
    }

    @Override
    public final Object invoke(Object obj) {
        Z6.k_2.f((Long) obj, "it");
        LockRepository lockRepository = this.this$0;
        z6.y_2 just;
        // With no token yet, this emits FALSE at once. When deviceInfo is set it also starts an
        // asynchronous fetch, and TokenListener registers the token later. Each tick without a
        // token can start another fetch.
        if (lockRepository.fcmToken == null) {
            if (lockRepository.deviceInfo != null) {
                com.google.firebase.messaging.a_2 store = FirebaseMessaging.m;
                FirebaseMessaging instance;
                // The shared instance is obtained while holding the FirebaseMessaging class lock.
                synchronized (FirebaseMessaging.class) {
                    instance = FirebaseMessaging.getInstance(Y3.e_2.c());
                }
                Z6.k_2.e(instance, "getInstance()");
                z4.a_2 instanceId = instance.b;
                E3.g_2 d;
                // The token task comes from instance.b when that is set. Otherwise it is built on
                // instance.h.
                if (instanceId != null) {
                    d = instanceId.b();
                } else {
                    E3.h_2 source = new E3.h_2<>();
                    i0.w_2 fetchTask = new i0.w_2(3, instance, source);
                    instance.h.execute(fetchTask);
                    d = source.a;
                }
                d.b(new TokenListener(this.this$0));
            }
            just = m6.q_2.m(Boolean.FALSE);
        } else {
            just = m6.q_2.m(Boolean.TRUE);
        }
        return just;
    }
}
