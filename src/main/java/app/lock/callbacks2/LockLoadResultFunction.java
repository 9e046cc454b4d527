package app.lock.callbacks2;

import M6.Unit;
import Y6.Function1;
import Z6.Lambda;

public final class LockLoadResultFunction extends Lambda implements Function1 {
    public final LockSession owner;

    public LockLoadResultFunction(LockSession lockSession) {
        super(1);
        this.owner = lockSession;
    }

    @Override
    public final Object invoke(Object obj) {
        O5.Q_2 apiResponse = (O5.Q_2) obj;
        // When e() holds, the fixed N6.u_2.r value is stored. Otherwise c() of the response goes
        // to notifyUpdateNeeded.
        if (apiResponse.e()) {
            this.owner.storeAppliedChanges(N6.u_2.r);
        } else {
            this.owner.notifyUpdateNeeded(apiResponse.c());
        }
        return Unit.INSTANCE;
    }
}
