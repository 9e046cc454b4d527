/*
 * Maps an access token to the server's remove-device call for the lock given at construction,
 * returning the API observable for the caller's flatMap to subscribe to.
 */
package app.lock.query;

import app.api.VaultApi;
import app.api.model.RemoveDeviceRequest;
import app.injection.MobileApiHolder;
import com.evvelix.home.mlhome.data.model.Lock;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LockUpdateRequest extends Lambda implements Function1 {

    public final LockRepository repository;

    public final Lock lock;

    public LockUpdateRequest(Lock lock, LockRepository lockRepository) {
        super(1);
        this.repository = lockRepository;
        this.lock = lock;

    }

    @Override
    public final Object invoke(Object obj) {
        String accessToken = (String) obj;
        // A null token fails here with a Kotlin null-check error before any request is built.
        Intrinsics.checkNotNullParameter(accessToken, "token");
        MobileApiHolder mobileApiHolder = repository.apiService;
        VaultApi vaultApi = mobileApiHolder.mobileApiClient;
        // The request identifies the lock only by its GUID.
        return vaultApi.removeDevice("application/json;charset=UTF-8", accessToken, "1.15.0.2", new RemoveDeviceRequest(lock.getLockGUID()));
    }
}
