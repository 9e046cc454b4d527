package app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of Devices/Remove: the GUID of the lock to delete.
 */
public final class RemoveDeviceRequest {
    @SerializedName("deviceId")
    private final String deviceId;

    public RemoveDeviceRequest(String deviceId) {
        this.deviceId = deviceId;
    }

    public final String getDeviceId() {
        return deviceId;
    }
}
