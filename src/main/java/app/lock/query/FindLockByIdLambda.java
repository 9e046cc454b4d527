/*
 * Picks one lock's pending update from a successful settings-update-details response, as
 * PendingUpdateLambda uses it. The payload is walked as Lock.DeviceUpdate items, and the first one
 * whose device id equals the captured lock's lockGuid is returned. A failed response throws an
 * UNKNOWN_ERROR VaultAppError, while a null payload or no matching entry returns null.
 */
package app.lock.query;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import java.util.Iterator;

import app.api.model.ApiResponse;
import app.api.model.VaultAppError;

public final class FindLockByIdLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Lock val$l;

    public FindLockByIdLambda(Lock lock) {
        super(1);
        this.val$l = lock;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ApiResponse) obj, "it");
            if (!((ApiResponse) obj).isSuccess()) {
                throw new VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, null, null, 6);
            }
            Object data = ((ApiResponse) obj).getData();
            Object found = null;
            if (data != null) {
                String str = this.val$l.lockGuid;
                Iterator it = ((Iterable) data).iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        // areEqual compares null-safely, so an entry with a null device id matches
                        // only when lockGuid is null too.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((Lock.DeviceUpdate) next).getDeviceId(), str)) {
                            found = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                return (Lock.DeviceUpdate) found;
            }
            return found;
        } catch (Throwable thrown) {
            // Rethrows whatever the body threw, unchanged, without invoke having to declare
            // checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
