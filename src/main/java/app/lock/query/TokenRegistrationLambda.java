/*
 * Given a push token, sends an addDevice request with that token and the captured device info
 * through the vault API service. The call is wrapped with ApiDefaults.callAddDspDeviceV2, and the
 * response goes on to ErrorMapper through LockRepositoryAdapter with id 2.
 */
package app.lock.query;

import model.DeviceInfo;
import app.api.ApiDefaults;

public final class TokenRegistrationLambda extends Z6.l_2 implements Y6.l_2 {
    public final DeviceInfo val$reqBody;
    public final LockRepository this$0;

    public TokenRegistrationLambda(LockRepository repo, DeviceInfo req) {
        super(1);
        this.this$0 = repo;
        this.val$reqBody = req;
    }

    @Override
    public final Object invoke(Object obj) {
        Z6.k_2.f((String) obj, "token");
        LockRepository lockRepository = this.this$0;
        m6.q_2 request = ApiDefaults.callAddDspDeviceV2(lockRepository.apiClient.vaultApiService.addDevice("application/json;charset=UTF-8", (String) obj, "1.15.0.2", this.val$reqBody), null, 1L, 0L, 29);
        return request.f(new LockRepositoryAdapter(2, new ErrorMapper(lockRepository)));
    }
}
