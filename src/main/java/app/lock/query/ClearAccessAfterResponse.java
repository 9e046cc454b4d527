/*
 * Handles the server's answer to a user removal. On a success status it deletes that user locally
 * through the repository's dao and api objects, then passes the response on as a one-item
 * Observable. Any other status becomes an error.
 */
package app.lock.query;

import app.api.model.ApiResponse;
import app.api.model.VaultAppError;

import com.evvelix.home.mlhome.data.model.enums.ResponseStatus;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearAccessAfterResponse extends Lambda implements Function1 {
    public final LockUserRepository $repository;
    public final String $userId;

    public ClearAccessAfterResponse(LockUserRepository lockUserRepository, String str) {
        super(1);
        this.$repository = lockUserRepository;
        this.$userId = str;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            ApiResponse apiResponse = (ApiResponse) obj;
            Intrinsics.checkNotNullParameter(apiResponse, "it");
            // The local deletion happens only after the server reports success, so a failed call
            // leaves stored data untouched. The raw status integer is mapped through
            // ResponseStatus.fromInt before the comparison.
            if (ResponseStatus.Companion.fromInt(apiResponse.getStatus()) == ResponseStatus.STATUS_SUCCESS) {
                LockUserRepository lockUserRepository = this.$repository;
                lockUserRepository.dao.deleteByGuid(this.$userId);
                lockUserRepository.api.deleteByUserId(this.$userId);
                return io.reactivex.Observable.just(apiResponse);
            }
            // A non-success status throws with the server's message. The catch below rethrows that
            // error, or a failed cast, unchanged to whoever called invoke.
            throw new VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, apiResponse.getMessage(), null, 4);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the error unchanged without having to declare checked exceptions on invoke.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
