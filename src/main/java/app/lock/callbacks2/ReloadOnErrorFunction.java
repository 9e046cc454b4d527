/*
 * Handles an error from the device-update acknowledgement by recording the batch handle as an
 * applied change, but only for an IOException.
 */
package app.lock.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.IOException;

public final class ReloadOnErrorFunction extends Lambda implements Function1 {
    public final ConnectedProduct owner;
    public final ConnectedProduct.CommandBatch request;

    public ReloadOnErrorFunction(ConnectedProduct lockSession, ConnectedProduct.CommandBatch lockRequest) {
        super(1);
        this.owner = lockSession;
        this.request = lockRequest;
    }

    @Override
    public final Object invoke(Object obj) {
        // instanceof also matches subclasses of IOException; any other Throwable is ignored and
        // Unit is returned.
        if (((Throwable) obj) instanceof IOException) {
            this.owner.storeAppliedChanges(kotlin.collections.CollectionsKt.listOf(this.request.handle));
        }
        return Unit.INSTANCE;
    }
}
