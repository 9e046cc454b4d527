/*
 * Unwraps an add-device ApiResponse. A status other than success throws the first error mapped
 * from the envelope. A success yields the repository's observation of the lock with the returned
 * device id.
 */
package app.lock.query;

import com.evvelix.home.mlhome.data.model.enums.ResponseStatus;

import app.api.model.AddDeviceResponse;
import app.api.model.ApiResponse;
import app.lock.util.VaultErrorMapper;

public final class ResponseParseLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final LockRepository repository;

    public ResponseParseLambda(LockRepository lockRepository) {
        super(1);
        this.repository = lockRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        ApiResponse envelope = (ApiResponse) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(envelope, "envelope");
        if (ResponseStatus.Companion.fromInt(envelope.getStatus()) != ResponseStatus.STATUS_SUCCESS) {
            // If the mapper returns no errors, first throws NoSuchElementException instead.
            throw sneakyThrow((Throwable) kotlin.collections.CollectionsKt.first(VaultErrorMapper.Companion.toErrors(envelope.getError(), false, null)));
        }
        Object backVal = envelope.getData();
        // A success envelope without data throws here; otherwise the data must be an
        // AddDeviceResponse, or the cast fails.
        kotlin.jvm.internal.Intrinsics.checkNotNull(backVal);
        String deviceId = ((AddDeviceResponse) backVal).getDeviceId();
        return this.repository.observeLockById(deviceId);
    }

    // Throws a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged, with no
        // wrapper.
        throw (T) thrown;
    }
}
