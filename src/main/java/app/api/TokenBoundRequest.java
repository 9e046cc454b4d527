/*
 * Runs a remove-client call after an earlier ApiResponse. The response is only null-checked. The
 * call uses the token and SignOutRequest captured at construction, sent through the repository's
 * mobileApiClient.
 */
package app.api;

import app.api.model.ApiResponse;
import app.api.model.SignOutRequest;

import app.injection.MobileApiHolder;

public final /* synthetic */ class TokenBoundRequest extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final /* synthetic */ VaultRepository repository;
    public final /* synthetic */ SignOutRequest request;
    public final /* synthetic */ String token;

    /**
     * Arguments come in the order repository, token, request, which differs from the order the
     * fields are declared in.
     */
    public TokenBoundRequest(VaultRepository vaultRepository, String str, SignOutRequest vhClientRequest) {
        super(1);
        this.repository = vaultRepository;
        this.token = str;
        this.request = vhClientRequest;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ApiResponse) obj, "it");
        MobileApiHolder mobileApiHolder = this.repository.api;
        if (mobileApiHolder != null) {
            String str = this.token;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "$token");
            return VaultApi.ApiDefaults.callRemoveVhClient(mobileApiHolder.mobileApiClient, str, this.request);
        }
        // Reached only when api was never set. It throws UninitializedPropertyAccessException, and
        // the throw null after it only ends the method for the compiler.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("api");
        throw null;
    }
}
