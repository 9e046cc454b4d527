/*
 * Handles an API response for one lock inside an RxJava chain. On a success status it deletes the
 * lock's local row by its GUID and emits a single Unit; otherwise it throws the first mapped
 * error.
 */
package app.lock.query;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.data.model.enums.ResponseStatus;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import app.api.model.ApiResponse;
import app.api.model.VaultAppError;
import app.lock.util.VaultErrorMapper;
import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LockResponseHandler extends Lambda implements Function1 {
    public final LockRepository repository;
    public final Lock lock;

    public LockResponseHandler(Lock lock, LockRepository lockRepository) {
        super(1);
        this.repository = lockRepository;
        this.lock = lock;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            ApiResponse it = (ApiResponse) o;
            if (ResponseStatus.Companion.fromInt(it.getStatusCode()) == ResponseStatus.STATUS_SUCCESS) {
                // The local row is deleted before the success value is emitted, so downstream
                // steps see the lock already removed.
                this.repository.lockDao.deleteLockById(this.lock.getLockGUID());
                return Observable.just(Unit.INSTANCE);
            }
            // Only the first mapped error is thrown. When the errors map to nothing, a fallback
            // UNKNOWN_ERROR carries the response's request id.
            VaultAppError vaultAppError_mapError = (VaultAppError) CollectionsKt.firstOrNull(VaultErrorMapper.Companion.toErrors(it.getErrors(), false, null));
            if (vaultAppError_mapError == null) {
                vaultAppError_mapError = new VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, null, it.getRequestId(), 2);
            }
            throw vaultAppError_mapError;
        } catch (Throwable thrown) {
            // Every throwable, including the error thrown just above, is rethrown as is, so
            // subscribers get the VaultAppError itself rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it, as Kotlin code may.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
