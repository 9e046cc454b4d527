package app.lock.callbacks2;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Error handler of a lock's update job (ConnectedProduct.startFirmwareUpdate): the failure is
 * logged; the lock keeps its update pending, so the next check starts the job again.
 */
public final class UpdateErrorHandler extends Lambda implements Function1 {
    public static final UpdateErrorHandler INSTANCE = new UpdateErrorHandler(1);

    public UpdateErrorHandler(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        Intrinsics.checkNotNullParameter(error, "it");
        Log.w("ConnectedProduct", "Update failed", error);
        return Unit.INSTANCE;
    }
}
