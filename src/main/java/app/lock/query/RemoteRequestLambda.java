package app.lock.query;

import app.api.model.AddMechDeviceRequest;

/**
 * Sends an add-mechanical-device request for the account id fixed at construction.
 */
public final class RemoteRequestLambda extends Z6.l_2 implements Y6.l_2 {

    public final String accountId;

    public final LockRepository repository;

    public RemoteRequestLambda(LockRepository repository, String accountId) {

        super(1);
        this.repository = repository;
        this.accountId = accountId;
    }

    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        Z6.k_2.f(it, "it");
        // The incoming string is the second argument; the captured account id goes into the
        // request body.
        return this.repository.apiClient.service.addMechDevice("application/json;charset=UTF-8", it, "1.15.0.2", new AddMechDeviceRequest(this.accountId));
    }
}
