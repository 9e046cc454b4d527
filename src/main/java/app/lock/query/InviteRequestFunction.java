/*
 * Maps an access token to the server's add-user call for one UserRequest;
 * LockUserRepository.observeInvite builds it and uses it inside a flatMap over the stored token.
 */
package app.lock.query;

import app.api.VaultApi;
import app.api.model.UserRequest;
import app.injection.MobileApiHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InviteRequestFunction extends Lambda implements Function1 {

    public final LockUserRepository repository;

    public final UserRequest request;

    public InviteRequestFunction(UserRequest userRequest, LockUserRepository lockUserRepository) {
        super(1);
        this.repository = lockUserRepository;
        this.request = userRequest;
    }

    @Override
    public final Object invoke(Object obj) {
        String accessToken = (String) obj;
        // A null token fails here with a Kotlin null-check error instead of reaching the API.
        Intrinsics.checkNotNullParameter(accessToken, "token");
        MobileApiHolder mobileApiHolder = repository.apiService;
        VaultApi vaultApi = mobileApiHolder.mobileApiClient;
        String str = "application/json;charset=UTF-8";
        // Returns the API's observable without subscribing; the caller's flatMap subscribes to it,
        // so the request is sent then.
        return vaultApi.addUser(str, accessToken, "1.15.0.2", request);
    }
}
