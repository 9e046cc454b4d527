package app.lock.callbacks2;

import M6.Unit;
import Y6.Function1;
import Z6.Lambda;

import java.io.IOException;

public final class ReloadOnErrorFunction extends Lambda implements Function1 {
    public final LockSession owner;
    public final LockSession.LockRequest request;

    public ReloadOnErrorFunction(LockSession lockSession, LockSession.LockRequest lockRequest) {
        super(1);
        this.owner = lockSession;
        this.request = lockRequest;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only I/O failures store the request's handle as applied changes. Any other throwable is
        // dropped here and Unit returned.
        if (((Throwable) obj) instanceof IOException) {
            this.owner.storeAppliedChanges(P4.b_2.m(this.request.handle));
        }
        return Unit.INSTANCE;
    }
}
