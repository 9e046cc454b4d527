package app.repository;

import app.api.VaultApi;
import app.api.model.DeviceIdsRequest;
import app.lock.query.LockRepository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * With the session token, asks the server (devices/settingsupdatedetails) for the pending device
 * updates of the locks in the request.
 */
public final class FetchLockUpdatesFunction extends Lambda implements Function1 {
    public final LockRepository repository;
    public final DeviceIdsRequest request;

    public FetchLockUpdatesFunction(LockRepository repository, DeviceIdsRequest request) {
        super(1);
        this.repository = repository;
        this.request = request;
    }

    @Override
    public final Object invoke(Object obj) {
        String token = (String) obj;
        Intrinsics.checkNotNullParameter(token, "token");
        return VaultApi.ApiDefaults.callSettingsUpdateDetails(this.repository.apiService.mobileApiClient, token, this.request);
    }
}
