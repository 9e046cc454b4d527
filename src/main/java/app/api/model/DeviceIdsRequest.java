package app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of devices/settingsupdatedetails and devices/deviceprofile: the GUIDs of the locks asked
 * about.
 */
public final class DeviceIdsRequest {
    @SerializedName("deviceIds")
    private final String[] deviceIds;

    public DeviceIdsRequest(String[] deviceIds) {
        this.deviceIds = deviceIds;
    }

    public final String[] getDeviceIds() {
        return deviceIds;
    }
}
