/*
 * Handles the server's reply to a lock removal: on success it deletes the lock and the user rows
 * stored under its GUID and emits Unit, otherwise it throws the first error mapped from the
 * response.
 */
package app.lock.query;

import app.api.model.ApiResponse;
import app.api.model.VaultAppError;
import app.lock.util.VaultErrorMapper;
import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.data.model.enums.ResponseStatus;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LockDeleteResult extends Lambda implements Function1 {

    public final LockRepository repository;

    public final Lock lock;

    public LockDeleteResult(Lock lock, LockRepository lockRepository) {
        super(1);
        this.repository = lockRepository;
        this.lock = lock;

    }

    @Override
    public final Object invoke(Object obj) {
        try {
            ApiResponse apiResponse = (ApiResponse) obj;
            Intrinsics.checkNotNullParameter(apiResponse, "it");
            // Both local deletes run only after the server confirms, and in this order: the lock
            // row first, then the rows the sync service's DAO keeps for the same lockGuid.
            if (ResponseStatus.Companion.fromInt(apiResponse.getStatus()) == ResponseStatus.STATUS_SUCCESS) {
                this.repository.lockDao.deleteLockById(this.lock.lockGuid);
                this.repository.syncService.dao.deleteUser(this.lock.lockGuid);
                return io.reactivex.Observable.just(Unit.INSTANCE);
            }
            // toErrors receives the raw error with false and no request id; only the first
            // resulting error is thrown.
            List errors = VaultErrorMapper.Companion.toErrors(apiResponse.getError(), false, null);
            VaultAppError error = (VaultAppError) kotlin.collections.CollectionsKt.firstOrNull(errors);
            // An empty list, or one whose first element is null, falls back to an UNKNOWN_ERROR
            // carrying the response message.
            if (error == null) {
                error = new VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, null, apiResponse.getMessage(), 2);
            }
            throw error;
        } catch (Throwable throwable) {
            // Rethrows whatever was thrown, including the mapped VaultAppError, so it reaches the
            // stream's error channel as is.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them, as the Kotlin source does.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
