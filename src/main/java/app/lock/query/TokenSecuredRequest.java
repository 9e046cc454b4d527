/*
 * Once an access token is supplied, requests device history through the history repository's
 * mobile API client. The request uses the device name and extra id captured at construction.
 */
package app.lock.query;

import app.api.VaultApi;
import app.api.model.DeviceHistoryRequest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TokenSecuredRequest extends Lambda implements Function1 {
    public final String $deviceName;
    /**
     * $extraId is a boxed Integer that is handed to DeviceHistoryRequest as it is, with no null
     * check here.
     */
    public final Integer $extraId;
    public final LockRepository $repository;

    public TokenSecuredRequest(LockRepository historyRepository, String str, Integer num) {
        super(1);
        this.$repository = historyRepository;
        this.$deviceName = str;
        this.$extraId = num;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "token");
        VaultApi vaultApi = this.$repository.apiService.mobileApiClient;
        return vaultApi.getDeviceHistory("application/json;charset=UTF-8", str, "1.15.0.2", new DeviceHistoryRequest(this.$deviceName, this.$extraId));
    }
}
