package app.api.model;

/**
 * Carries only a device id, with no user id as in UserDeviceRemoveRequest. Two instances for the
 * same device are equal.
 */
public final class UserDeviceRemoveSelfRequest {
    @O4.b_2("deviceId")
    private final String deviceId;

    public UserDeviceRemoveSelfRequest(String deviceId) {
        Z6.k_2.f(deviceId, "deviceId");
        this.deviceId = deviceId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserDeviceRemoveSelfRequest)) {
            return false;
        }
        if (!Z6.k_2.a(this.deviceId, ((UserDeviceRemoveSelfRequest) obj).deviceId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is the device id's own String hash; for example, "b" gives 98.
        return this.deviceId.hashCode();
    }

    public final String toString() {
        return androidx.appcompat.app.c_2.b("UserDeviceRemoveSelfRequest(deviceId=", this.deviceId, ")");
    }
}
