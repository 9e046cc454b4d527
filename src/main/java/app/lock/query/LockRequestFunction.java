/*
 * Wraps the call that removes the current user from a lock as a one-argument Kotlin function, so
 * the caller can supply the auth token later. The lock and repository are captured at
 * construction, and invoke builds the request from the lock's GUID.
 */
package app.lock.query;

import app.api.model.UserDeviceRemoveSelfRequest;

import com.evvelix.home.mlhome.data.model.Lock;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LockRequestFunction extends Lambda implements Function1 {
    public final LockRepository service;
    public final Lock lock;

    public LockRequestFunction(Lock lock, LockRepository service) {
        // Arity 1 matches Function1.
        super(1);
        this.service = service;
        this.lock = lock;
    }

    @Override
    public final Object invoke(Object o) {
        String token = (String) o;
        Intrinsics.checkNotNullParameter(token, "token");
        // Sends a JSON content type, the token, a fixed version string and a request carrying the
        // lock's GUID. It returns whatever the client call returns.
        return service.apiService.mobileApiClient.removeSelfFromDevice("application/json;charset=UTF-8", token, "1.15.0.2", new UserDeviceRemoveSelfRequest(this.lock.getLockGUID()));
    }
}
