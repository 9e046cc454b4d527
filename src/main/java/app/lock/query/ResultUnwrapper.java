/*
 * Extracts the data payload of an ApiResponse and emits it as a one-item Observable.
 */
package app.lock.query;

import app.api.model.ApiResponse;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultUnwrapper extends Lambda implements Function1 {
    public static final ResultUnwrapper INSTANCE = new ResultUnwrapper(1);

    public ResultUnwrapper(int i8) {
        super(i8);
    }

    @Override
    public final Object invoke(Object obj) {
        ApiResponse it = (ApiResponse) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        Object data = it.getData();
        // Null data throws NullPointerException here. Inside an Rx flatMap this becomes an error
        // signal rather than an empty stream.
        Intrinsics.checkNotNull(data);
        return io.reactivex.Observable.just(data);
    }
}
