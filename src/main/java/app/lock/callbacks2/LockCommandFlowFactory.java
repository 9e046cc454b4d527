package app.lock.callbacks2;

import com.evvelix.home.mlhome.data.model.DeviceUpdateAckRequest;
import com.evvelix.home.mlhome.data.model.Lock;
import M6.Unit;
import Y6.Function1;
import Z6.Intrinsics;
import Z6.Lambda;

public final class LockCommandFlowFactory extends Lambda implements Function1 {
    public final LockSession owner;
    public final LockSession.LockRequest request;

    public LockCommandFlowFactory(LockSession lockSession, LockSession.LockRequest lockRequest) {
        super(1);
        this.owner = lockSession;
        this.request = lockRequest;
    }

    @Override
    public final Object invoke(Object obj) {
        // The trigger must be a non-null Unit; a null throws before any request is built.
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        LockSession lockSession = this.owner;
        // Counters are read from the session's lock when invoked, not at construction, so the ack
        // carries the values current at that moment.
        Lock.DeviceUpdateCounters deviceUpdateCounters = new Lock.DeviceUpdateCounters(
                Integer.valueOf(lockSession.lock.counters.primaryPasscodeCounter),
                Integer.valueOf(lockSession.lock.counters.secondaryPasscodeCounter),
                Integer.valueOf(lockSession.lock.counters.tertiaryCounter)
        );
        LockSession.LockRequest lockRequest = this.request;
        String str = lockRequest.handle;
        Intrinsics.checkNotNullParameter(str, "handle");
        Intrinsics.checkNotNullParameter(lockRequest.commands, "commands");
        String str2 = lockRequest.deviceGuid;
        Intrinsics.checkNotNullParameter(str2, "deviceGUID");
        // Argument order is device GUID, handle, then counters.
        DeviceUpdateAckRequest deviceUpdateAckRequest = new DeviceUpdateAckRequest(str2, str, deviceUpdateCounters);
        m6.q_2 ackRequest = lockSession.lockRepository.acknowledgeDeviceUpdate(deviceUpdateAckRequest);
        ReloadOnErrorFunction reloadOnErrorFunction = new ReloadOnErrorFunction(lockSession, lockRequest);
        // Errors from the ack pass through direct-invoke route 0 to ReloadOnErrorFunction.
        z6.i_2 withErrorHandler = ackRequest.i(new UiEventConsumer(0, reloadOnErrorFunction));
        LockLoadResultFunction lockLoadResultFunction = new LockLoadResultFunction(lockSession);
        UiActionConsumer resultConsumer = new UiActionConsumer(0, lockLoadResultFunction);
        s6.a_2.c_2 defaultHandler = s6.a_2.d;
        s6.a_2.b_2 defaultAction = s6.a_2.c;
        // Each result goes to LockLoadResultFunction, also through route 0.
        return new z6.i_2<>(withErrorHandler, resultConsumer, defaultHandler, defaultAction);
    }
}
