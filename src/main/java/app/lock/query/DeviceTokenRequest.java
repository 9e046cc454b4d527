/*
 * Given an access token, sends a removeUser call through the repository's mobile API client and
 * returns whatever that call returns.
 */
package app.lock.query;

import app.api.VaultApi;
import app.api.model.DeviceUserInviteRequest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceTokenRequest extends Lambda implements Function1 {
    public final String $deviceId;
    public final LockUserRepository $repository;

    public DeviceTokenRequest(LockUserRepository lockUserRepository, String str) {
        super(1);
        this.$repository = lockUserRepository;
        this.$deviceId = str;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "token");
        VaultApi vaultApi = this.$repository.apiService.mobileApiClient;
        // The request body carries only $deviceId. The token is passed as a separate argument,
        // next to the fixed content type and string.
        return vaultApi.removeUser("application/json;charset=UTF-8", str, "1.15.0.2", new DeviceUserInviteRequest(this.$deviceId));
    }
}
