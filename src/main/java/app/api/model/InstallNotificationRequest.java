/*
 * Request body sent as the JSON keys Handle and clientType. It pairs a caller-supplied handle with
 * the constant client type "fcm".
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class InstallNotificationRequest {
    @SerializedName("Handle")
    private final String handle;
    @SerializedName("clientType")
    private final String clientType;

    public InstallNotificationRequest(String handle) {
        // Null is rejected here with an exception, which lets hashCode call handle.hashCode()
        // without a check.
        Intrinsics.checkNotNullParameter(handle, "handle");
        this.handle = handle;
        // clientType never varies, so two requests are equal exactly when their handles are equal.
        this.clientType = "fcm";
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InstallNotificationRequest)) return false;
        InstallNotificationRequest inr = (InstallNotificationRequest) other;
        if (!Intrinsics.areEqual(this.handle, inr.handle)) return false;
        return Intrinsics.areEqual(this.clientType, inr.clientType);
    }

    public int hashCode() {
        return this.clientType.hashCode() + (this.handle.hashCode() * 31);
    }

    public String toString() {
        return "InstallNotificationRequest(handle=" + this.handle + ", clientType=" + this.clientType + ")";
    }
}
