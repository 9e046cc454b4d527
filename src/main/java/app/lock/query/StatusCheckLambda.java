/*
 * Turns an add-device API response into either the observed lock or a thrown error. On
 * STATUS_SUCCESS the payload's device id is required, and the lock with that id is observed
 * through observeLockById. Any other status maps the response's errors to VaultAppErrors and
 * throws one of them.
 */
package app.lock.query;

import com.evvelix.home.mlhome.data.model.enums.ResponseStatus;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import java.util.Iterator;
import java.util.List;

import app.api.model.ApiResponse;
import app.api.model.AddDeviceResponse;
import app.api.model.VaultAppError;
import app.lock.util.VaultErrorMapper;

public final class StatusCheckLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final LockRepository this$0;

    public StatusCheckLambda(LockRepository repo) {
        super(1);
        this.this$0 = repo;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            AddDeviceResponse machineResponse;
            Object firstOrNull2;
            String deviceId;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ApiResponse) obj, "envDS");
            ResponseStatus status = ResponseStatus.Companion.fromInt(((ApiResponse) obj).getStatus());
            ResponseStatus responseStatus = ResponseStatus.STATUS_SUCCESS;
            if (status == responseStatus) {
                machineResponse = (AddDeviceResponse) ((ApiResponse) obj).getData();
                if (machineResponse != null) {
                    deviceId = machineResponse.getDeviceId();
                } else {
                    deviceId = null;
                }
                // A missing payload or device id fails here via checkNotNull, not as a
                // VaultAppError.
                kotlin.jvm.internal.Intrinsics.checkNotNull(deviceId);
                io.reactivex.Observable tickObservable = LockRepository.tickObservable;
                return this.this$0.observeLockById(deviceId);
            }
            List map = VaultErrorMapper.Companion.toErrors(((ApiResponse) obj).getErrors(), true, ((ApiResponse) obj).getMessage());
            // A DEVICE_LIMIT error is thrown ahead of any other mapped error. If there is none,
            // the first error of the full list is thrown.
            Iterator it = map.iterator();
            while (true) {
                if (it.hasNext()) {
                    firstOrNull2 = it.next();
                    if (((VaultAppError) firstOrNull2).type == VaultAppErrorType.DEVICE_LIMIT) {
                        break;
                    }
                } else {
                    firstOrNull2 = null;
                    break;
                }
            }
            Throwable vaultAppError = (VaultAppError) firstOrNull2;
            // For mapped errors [A, DEVICE_LIMIT], the DEVICE_LIMIT one is thrown; if the mapped
            // list is empty, first throws NoSuchElementException.
            throw vaultAppError == null ? (Throwable) kotlin.collections.CollectionsKt.first(map) : vaultAppError;
        } catch (Throwable thrown) {
            // Rethrows the caught throwable unchanged, so callers see the VaultAppError itself.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
