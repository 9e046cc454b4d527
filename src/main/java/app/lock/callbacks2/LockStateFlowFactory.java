package app.lock.callbacks2;

import S.Z_2;
import M6.Unit;
import Y6.Function1;
import Z6.Intrinsics;
import Z6.Lambda;

public final class LockStateFlowFactory extends Lambda implements Function1 {
    public final LockSession owner;
    public final LockSession.LockRequest request;

    public LockStateFlowFactory(LockSession lockSession, LockSession.LockRequest lockRequest) {
        super(1);
        this.owner = lockSession;
        this.request = lockRequest;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");

        LockSession lockSession = this.owner;
        // getClass() serves as a null check: a null session throws NullPointerException here.
        lockSession.getClass();
        Z_2 deferredTask = new Z_2(lockSession);
        v6.a_2 taskSource = new v6.a_2(deferredTask);
        z6.y_2 unitSource = m6.q_2.m(Unit.INSTANCE);
        // The deferred task on the session runs first, then the chain continues with Unit.
        m6.q_2 chained = new y6.a_2<>(taskSource, unitSource);
        LockCommandFlowFactory commandFlowFactory = new LockCommandFlowFactory(lockSession, this.request);
        // For each emitted value a fresh ack flow is built from the session and this request.
        m6.q_2 result = chained.k(new LockFieldAdapter(0, commandFlowFactory));

        // Results of the whole chain are discarded through NoopResultFunction.
        ResultCallbackAdapter resultCallback = new ResultCallbackAdapter(0, NoopResultFunction.INSTANCE);

        result.getClass();

        return new z6.z_2<>(result, resultCallback);
    }
}
