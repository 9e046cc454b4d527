/*
 * Chains a CounterReadTask run as a Completable, the device-update acknowledgement for one command
 * batch, and a final mapping of each response to Unit.
 */
package app.lock.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LockStateFlowFactory extends Lambda implements Function1 {
    public final ConnectedProduct owner;
    public final ConnectedProduct.CommandBatch request;

    public LockStateFlowFactory(ConnectedProduct lockSession, ConnectedProduct.CommandBatch lockRequest) {
        super(1);
        this.owner = lockSession;
        this.request = lockRequest;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");

        ConnectedProduct lockSession = this.owner;
        // getClass() works as a null check: a null session throws NullPointerException before any
        // task is built.
        lockSession.getClass();
        CounterReadTask deferredTask = new CounterReadTask(lockSession);
        io.reactivex.Completable taskSource = io.reactivex.Completable.create(deferredTask);
        io.reactivex.Observable unitSource = io.reactivex.Observable.just(Unit.INSTANCE);
        // andThen emits its single Unit only after the task completes; if the task fails, nothing
        // is emitted and the error passes on.
        io.reactivex.Observable chained = taskSource.andThen(unitSource);
        LockCommandFlowFactory commandFlowFactory = new LockCommandFlowFactory(lockSession, this.request);
        io.reactivex.Observable result = chained.flatMap(new LockFieldAdapter(0, commandFlowFactory));

        app.home.callbacks.MappingFunction resultCallback = new app.home.callbacks.MappingFunction(0, NoopResultFunction.INSTANCE);

        result.getClass();

        // MappingFunction wraps NoopResultFunction, which returns Unit for every ApiResponse it
        // receives.
        return result.map(resultCallback);
    }
}
