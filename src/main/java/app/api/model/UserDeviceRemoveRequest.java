package app.api.model;

/**
 * Request naming both a user and a device. Two requests are equal only when both ids match.
 */
public final class UserDeviceRemoveRequest {
    @O4.b_2("userId")
    private String userId;
    @O4.b_2("deviceId")
    private String deviceId;

    public UserDeviceRemoveRequest(String userId, String deviceId) {
        Z6.k_2.f(userId, "userId");
        Z6.k_2.f(deviceId, "deviceId");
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
        if (!Z6.k_2.a(this.userId, userDeviceRemoveRequest.userId)) {
            return false;
        }
        if (!Z6.k_2.a(this.deviceId, userDeviceRemoveRequest.deviceId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: userId "a" (hash 97) and deviceId "b" (hash 98) give 97*31 + 98 = 3105.
        // Swapping the ids gives 98*31 + 97 = 3135, so field order matters.
        return this.deviceId.hashCode() + (this.userId.hashCode() * 31);
    }

    public final String toString() {
        return "UserDeviceRemoveRequest(userId=" + this.userId + ", deviceId=" + this.deviceId + ")";
    }
}
