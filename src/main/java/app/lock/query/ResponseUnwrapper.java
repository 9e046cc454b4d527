/*
 * Passes a successful ApiResponse through unchanged as a one-item Observable and fails on any
 * other status. Like ResponseDataUnwrapper, it is stateless and exposes a shared INSTANCE.
 */
package app.lock.query;

import app.api.model.ApiResponse;
import app.api.model.VaultAppError;

import com.evvelix.home.mlhome.data.model.enums.ResponseStatus;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResponseUnwrapper extends Lambda implements Function1 {
    public static final ResponseUnwrapper INSTANCE = new ResponseUnwrapper(1);

    public ResponseUnwrapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            ApiResponse apiResponse = (ApiResponse) obj;
            Intrinsics.checkNotNullParameter(apiResponse, "it");
            if (ResponseStatus.Companion.fromInt(apiResponse.getStatus()) == ResponseStatus.STATUS_SUCCESS) {
                return io.reactivex.Observable.just(apiResponse);
            }
            // Unlike ResponseDataUnwrapper, no message from the response is passed into this
            // error, so only the UNKNOWN_ERROR type describes the failure.
            throw new VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, null, null, 6);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the error unchanged without having to declare checked exceptions on invoke.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
