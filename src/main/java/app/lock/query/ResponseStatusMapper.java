/*
 * Maps an API response's integer status to a ResponseStatus and emits it as a one-item Observable.
 */
package app.lock.query;

import app.api.model.ApiResponse;
import com.evvelix.home.mlhome.data.model.enums.ResponseStatus;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResponseStatusMapper extends Lambda implements Function1 {
    public static final ResponseStatusMapper INSTANCE = new ResponseStatusMapper(1);

    public ResponseStatusMapper(int i8) {
        super(i8);
    }

    @Override
    public final Object invoke(Object obj) {
        ApiResponse response = (ApiResponse) obj;
        Intrinsics.checkNotNullParameter(response, "it");
        ResponseStatus fromInt = ResponseStatus.Companion.fromInt(response.getStatus());
        // Codes that fromInt does not recognise come back as null and are reported as STATUS_FAIL,
        // so callers never receive a null status.
        if (fromInt == null) {
            fromInt = ResponseStatus.STATUS_FAIL;
        }
        return io.reactivex.Observable.just(fromInt);
    }
}
