/*
 * Builds the Observable that acknowledges a device update to the lock repository for one command
 * batch. invoke takes the Unit emitted upstream, snapshots the session lock's three counters and
 * wraps acknowledgeDeviceUpdate. An error runs ReloadOnErrorFunction and each response runs
 * LockLoadResultFunction, both through consumers of type 0 that call them directly.
 */
package app.lock.callbacks2;

import com.evvelix.home.mlhome.data.model.DeviceUpdateAckRequest;
import com.evvelix.home.mlhome.data.model.Lock;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LockCommandFlowFactory extends Lambda implements Function1 {
    public final ConnectedProduct owner;
    public final ConnectedProduct.CommandBatch request;

    public LockCommandFlowFactory(ConnectedProduct lockSession, ConnectedProduct.CommandBatch lockRequest) {
        super(1);
        this.owner = lockSession;
        this.request = lockRequest;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        ConnectedProduct lockSession = this.owner;
        // The counters are read when invoke runs, not when the factory is built, so any change to
        // the session lock before that moment is included.
        Lock.DeviceUpdateCounters deviceUpdateCounters = new Lock.DeviceUpdateCounters(
                Integer.valueOf(lockSession.lock.counters.publicConfig),
                Integer.valueOf(lockSession.lock.counters.primaryCode),
                Integer.valueOf(lockSession.lock.counters.secondaryCode)
        );
        ConnectedProduct.CommandBatch lockRequest = this.request;
        String str = lockRequest.handle;
        Intrinsics.checkNotNullParameter(str, "handle");
        // commands is checked for null but is not put into the request.
        Intrinsics.checkNotNullParameter(lockRequest.commands, "commands");
        String str2 = lockRequest.deviceGUID;
        Intrinsics.checkNotNullParameter(str2, "deviceGUID");
        DeviceUpdateAckRequest deviceUpdateAckRequest = new DeviceUpdateAckRequest(str2, str, deviceUpdateCounters);
        io.reactivex.Observable ackRequest = lockSession.lockRepository.acknowledgeDeviceUpdate(deviceUpdateAckRequest);
        ReloadOnErrorFunction reloadOnErrorFunction = new ReloadOnErrorFunction(lockSession, lockRequest);
        // doOnError only observes: after the handler runs, the error still reaches downstream
        // subscribers.
        io.reactivex.Observable withErrorHandler = ackRequest.doOnError(new UiEventConsumer(0, reloadOnErrorFunction));
        LockLoadResultFunction lockLoadResultFunction = new LockLoadResultFunction(lockSession);
        UiActionConsumer resultConsumer = new UiActionConsumer(0, lockLoadResultFunction);
        return withErrorHandler.doOnNext(resultConsumer);
    }
}
