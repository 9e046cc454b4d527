/*
 * Request body naming a user and a device to remove from that user. Both strings are checked
 * non-null at construction, and equality, hash and text form use both.
 */
package app.api.model;

public final class UserDeviceRemoveRequest {
    @com.google.gson.annotations.SerializedName("userId")
    private String userId;
    @com.google.gson.annotations.SerializedName("deviceId")
    private String deviceId;

    public UserDeviceRemoveRequest(String userId, String deviceId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        this.userId = userId;
        this.deviceId = deviceId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserDeviceRemoveRequest)) {
            return false;
        }
        UserDeviceRemoveRequest userDeviceRemoveRequest = (UserDeviceRemoveRequest) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userId, userDeviceRemoveRequest.userId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.deviceId, userDeviceRemoveRequest.deviceId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes 31 * hash(userId) + hash(deviceId); field order matters, so swapping the two
        // strings gives a different hash and an unequal request.
        return this.deviceId.hashCode() + (this.userId.hashCode() * 31);
    }

    public final String toString() {
        return "UserDeviceRemoveRequest(userId=" + this.userId + ", deviceId=" + this.deviceId + ")";
    }
}
