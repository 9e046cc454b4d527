/*
 * Does the same step as RetrySyncFunction for the fetch branch: BeginSyncAfterLockFunction maps
 * its post-update Unit through here to syncWorkflow(false), skipping the checks that run only
 * after a server answer.
 */
package app.lock.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SyncWithoutUpdateFunction extends Lambda implements Function1 {
    public final ConnectedProduct product;

    public SyncWithoutUpdateFunction(ConnectedProduct connectedProduct) {
        super(1);
        this.product = connectedProduct;
    }

    @Override
    public final Object invoke(Object p0) {
        Intrinsics.checkNotNullParameter((Unit) p0, "it");
        return this.product.syncWorkflow(false);
    }
}
