/*
 * Maps a non-null string to the mobile API's addMpDevice call and returns that call's result
 * unchanged. The call gets fixed literals for the content type and third argument, plus an
 * AddMechDeviceRequest built from the stored account id.
 */
package app.lock.query;

import app.api.model.AddMechDeviceRequest;

public final class RemoteRequestLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return this.repository.apiService.mobileApiClient.addMpDevice("application/json;charset=UTF-8", it, "1.15.0.2", new AddMechDeviceRequest(this.accountId));
    }
}
