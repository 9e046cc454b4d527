/*
 * Maps the Unit that the direct branch of startFirmwareUpdate emits after StartFirmwareUpdate
 * completes to syncWorkflow(false), which skips the checks that run only after a server answer.
 */
package app.lock.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RetrySyncFunction extends Lambda implements Function1 {
    public final ConnectedProduct product;

    public RetrySyncFunction(ConnectedProduct connectedProduct) {
        super(1);
        this.product = connectedProduct;
    }

    @Override
    public final Object invoke(Object p0) {
        Intrinsics.checkNotNullParameter((Unit) p0, "it");
        return this.product.syncWorkflow(false);
    }
}
