/*
 * Request body carrying only a device id, with no user id beside it. The id is checked non-null at
 * construction and is the sole basis of equality and hash.
 */
package app.api.model;

public final class UserDeviceRemoveSelfRequest {
    @com.google.gson.annotations.SerializedName("deviceId")
    private final String deviceId;

    public UserDeviceRemoveSelfRequest(String deviceId) {
        // checkNotNullParameter throws on a null id, so hashCode below always has a string to
        // hash.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        this.deviceId = deviceId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserDeviceRemoveSelfRequest)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.deviceId, ((UserDeviceRemoveSelfRequest) obj).deviceId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.deviceId.hashCode();
    }

    public final String toString() {
        return "UserDeviceRemoveSelfRequest(deviceId=" + this.deviceId + ")";
    }
}
