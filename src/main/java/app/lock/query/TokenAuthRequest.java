/*
 * Function1 that takes an auth token and calls the mobile API's installNotifications. It passes a
 * JSON content type, the token, a fixed version string, and a request that wraps the handle
 * captured at construction.
 */
package app.lock.query;

import app.api.model.InstallNotificationRequest;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TokenAuthRequest extends Lambda implements Function1 {
    public final LockRepository repository;
    public final String handle;

    public TokenAuthRequest(LockRepository lockRepository, String str) {
        super(1);
        this.repository = lockRepository;
        // The handle is fixed for each instance, so every token emitted to this function reuses
        // the same handle.
        this.handle = str;
    }

    @Override
    public final Object invoke(Object obj) {
        String token = (String) obj;
        Intrinsics.checkNotNullParameter(token, "token");
        // The call result is returned as it is, so the caller receives whatever stream type
        // installNotifications produces.
        return this.repository.apiService.mobileApiClient.installNotifications("application/json;charset=UTF-8", token, "1.15.0.2", new InstallNotificationRequest(this.handle));
    }
}
