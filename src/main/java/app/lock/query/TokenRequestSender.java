/*
 * Function1 that takes an auth token and calls the mobile API's generateTemporaryAccessCode. It
 * passes a JSON content type, the token, a fixed version string, and the AccessTimeRequest
 * captured at construction.
 */
package app.lock.query;

import app.api.model.AccessTimeRequest;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TokenRequestSender extends Lambda implements Function1 {
    public final LockRepository repository;
    public final AccessTimeRequest request;

    public TokenRequestSender(LockRepository lockRepository, AccessTimeRequest accessTimeRequest) {
        super(1);
        this.repository = lockRepository;
        // The same request object is sent for every token this instance receives.
        this.request = accessTimeRequest;
    }

    @Override
    public final Object invoke(Object obj) {
        String token = (String) obj;
        Intrinsics.checkNotNullParameter(token, "token");
        // checkNotNullParameter above throws before this call when the token is null.
        return this.repository.apiService.mobileApiClient.generateTemporaryAccessCode("application/json;charset=UTF-8", token, "1.15.0.2", this.request);
    }
}
