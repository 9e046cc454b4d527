package app.api;

import app.api.model.ApiResponse;
import app.api.model.VhClientRequest;

import app.injection.MobileApiHolder;

/**
 * Builds the removal call from the token and request captured at construction, not from the
 * incoming response.
 */
public final /* synthetic */ class TokenBoundRequest extends Z6.l_2 implements Y6.l_2 {
    public final /* synthetic */ VaultRepository repository;
    public final /* synthetic */ VhClientRequest request;
    public final /* synthetic */ String token;

    public TokenBoundRequest(VaultRepository vaultRepository, String str, VhClientRequest vhClientRequest) {
        super(1);
        this.repository = vaultRepository;
        this.token = str;
        this.request = vhClientRequest;
    }

    @Override
    public final Object invoke(Object obj) {
        Z6.k_2.f((ApiResponse) obj, "it");
        MobileApiHolder mobileApiHolder = this.repository.api;
        if (mobileApiHolder != null) {
            String str = this.token;
            Z6.k_2.e(str, "$token");
            return MobileApiClient.DefaultImpls.callRemoveVhClient(mobileApiHolder.mobileApiClient, str, this.request);
        }
        // With no api holder set, the method throws instead of making the call.
        Z6.k_2.k("api");
        throw null;
    }
}
