/*
 * Maps a non-null token to an Observable that posts an add-DSP-device request carrying the KMS
 * activation code from the stored AddDeviceRequest's traits. The call is wrapped by
 * AppNavigator.retryWithDelay, and each response is passed, in order, to a SwitchedRequestFunction
 * holding a StatusCheckLambda for the same repository.
 */
package app.lock.query;

import app.api.model.AddDSDeviceRequest;
import app.api.model.AddDeviceRequest;
import app.lock.callbacks2.SwitchedRequestFunction;
import app.lock.util.AppNavigator;

public final class AccountTokenLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final LockRepository repository;

    public final AddDeviceRequest tokenProvider;

    public AccountTokenLambda(LockRepository repository, AddDeviceRequest addDeviceRequest) {

        super(1);
        this.repository = repository;
        this.tokenProvider = addDeviceRequest;
    }

    @Override
    public final Object invoke(Object obj) {
        String token = (String) obj;
        // A null token fails here, before any request is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
        io.reactivex.Observable f = AppNavigator.retryWithDelay(this.repository.apiService.mobileApiClient.addDspDevice("application/json;charset=UTF-8", token, "1.15.0.2", new AddDSDeviceRequest(new AddDSDeviceRequest.AddDSDeviceTraits(this.tokenProvider.getTraits().getKmsActivationCode()))), null, 1L, 0L);
        return f.concatMap(new SwitchedRequestFunction(2, new StatusCheckLambda(this.repository)));
    }
}
