/*
 * Builds the server call that invites one device user once an access token is available. invoke
 * takes the token and calls either reinviteUser or inviteUser on the repository's mobile API
 * client, chosen by the flag fixed at construction.
 */
package app.lock.query;

import app.api.model.DeviceUser;
import app.api.model.DeviceUserInviteRequest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccessProfileSender extends Lambda implements Function1 {
    public final boolean isUpdate;
    public final LockUserRepository $repository;
    public final DeviceUser $deviceUser;

    public AccessProfileSender(boolean z, LockUserRepository lockUserRepository, DeviceUser deviceUser) {
        super(1);
        this.isUpdate = z;
        this.$repository = lockUserRepository;
        this.$deviceUser = deviceUser;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "token");
        // When isUpdate is true the reinvite endpoint is used, otherwise the invite endpoint. Both
        // get the same content type, the token, the fixed string and a request body carrying only
        // the user's id.
        boolean z = this.isUpdate;
        DeviceUser deviceUser = this.$deviceUser;
        LockUserRepository lockUserRepository = this.$repository;
        return z ? lockUserRepository.apiService.mobileApiClient.reinviteUser("application/json;charset=UTF-8", str, "1.15.0.2", new DeviceUserInviteRequest(deviceUser.getUserId()))
                : lockUserRepository.apiService.mobileApiClient.inviteUser("application/json;charset=UTF-8", str, "1.15.0.2", new DeviceUserInviteRequest(deviceUser.getUserId()));
    }
}
