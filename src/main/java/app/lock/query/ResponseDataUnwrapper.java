/*
 * Unwraps the data payload of a successful ApiResponse into a one-item Observable and turns any
 * other status into a VaultAppError carrying the server's message. The function holds no state, so
 * one shared INSTANCE can serve every caller.
 */
package app.lock.query;

import app.api.model.ApiResponse;
import app.api.model.VaultAppError;

import com.evvelix.home.mlhome.data.model.enums.ResponseStatus;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResponseDataUnwrapper extends Lambda implements Function1 {
    public static final ResponseDataUnwrapper INSTANCE = new ResponseDataUnwrapper(1);

    public ResponseDataUnwrapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            ApiResponse apiResponse = (ApiResponse) obj;
            Intrinsics.checkNotNullParameter(apiResponse, "it");
            if (ResponseStatus.Companion.fromInt(apiResponse.getStatus()) == ResponseStatus.STATUS_SUCCESS) {
                Object data = apiResponse.getData();
                // A success response with null data fails here with a null-pointer error rather
                // than emitting null. Observable.just would reject a null item in any case.
                Intrinsics.checkNotNull(data);
                return io.reactivex.Observable.just(data);
            }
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
