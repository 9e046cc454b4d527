package app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of notifications/uninstall: the push handle to drop, the same key InstallNotificationRequest
 * sends.
 */
public final class UninstallNotificationRequest {
    @SerializedName("Handle")
    private final String handle;

    public UninstallNotificationRequest(String handle) {
        this.handle = handle;
    }

    public final String getHandle() {
        return handle;
    }
}
