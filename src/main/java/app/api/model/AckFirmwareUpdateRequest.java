/*
 * Request body acknowledging a firmware update on a device, carrying the device id and the
 * firmware version number as an int. Both fields are final and take part in equality and hash.
 */
package app.api.model;

public final class AckFirmwareUpdateRequest {
    @com.google.gson.annotations.SerializedName("deviceId")
    private final String deviceId;
    @com.google.gson.annotations.SerializedName("firmwareVersion")
    private final int firmwareVersion;

    public AckFirmwareUpdateRequest(String deviceId, int firmwareVersion) {
        // The device id must be non-null; the version is a primitive and can be any int, including
        // 0 or a negative value.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        this.deviceId = deviceId;
        this.firmwareVersion = firmwareVersion;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AckFirmwareUpdateRequest)) {
            return false;
        }
        AckFirmwareUpdateRequest ackFirmwareUpdateRequest = (AckFirmwareUpdateRequest) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.deviceId, ackFirmwareUpdateRequest.deviceId)) {
            return false;
        }
        if (this.firmwareVersion != ackFirmwareUpdateRequest.firmwareVersion) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so deviceId "a" (97) with version 5 gives
        // 97*31 + 5 = 3012.
        return Integer.hashCode(this.firmwareVersion) + (this.deviceId.hashCode() * 31);
    }

    public final String toString() {
        return "AckFirmwareUpdateRequest(deviceId=" + this.deviceId + ", firmwareVersion=" + this.firmwareVersion + ")";
    }
}
