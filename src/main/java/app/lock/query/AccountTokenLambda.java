package app.lock.query;

import app.api.model.AddDSDeviceRequest;
import app.api.model.AddDeviceRequest;
import app.lock.callbacks2.SwitchedRequestFunction;
import app.lock.util.RxUtils;

/**
 * Turns a token into an add-device call; the traits come from the request captured at
 * construction.
 */
public final class AccountTokenLambda extends Z6.l_2 implements Y6.l_2 {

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
        Z6.k_2.f(token, "token");
        // The token received here and the traits value of the captured request both go into the
        // call.
        m6.q_2 f = RxUtils.wrapSingle(this.repository.apiClient.service.addDsDevice("application/json;charset=UTF-8", token, "1.15.0.2", new AddDSDeviceRequest(new AddDSDeviceRequest.AddDSDeviceTraits(this.tokenProvider.getTraits().getValue()))), null, 1L, 0L, 29);
        // The wrapped result is chained into a status check on the same repository.
        return f.f(new SwitchedRequestFunction(2, new StatusCheckLambda(this.repository)));
    }
}
