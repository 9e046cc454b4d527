/*
 * Request body for getFactoryReset and getFirmwareUpdate, naming a device and its firmware
 * version.
 */
package com.evvelix.mlbluetoothsdk.online.models;


import com.google.gson.annotations.SerializedName;

public class DeviceUpdateRequest {
    @SerializedName("deviceIdentifier")
    public String deviceIdentifier;
    @SerializedName("firmwareVersion")
    public int firmwareVersion;

    /**
     * Both fields are set here, and the class declares no other constructor.
     */
    public DeviceUpdateRequest(String deviceIdentifier, int firmwareVersion) {
        this.deviceIdentifier = deviceIdentifier;
        this.firmwareVersion = firmwareVersion;
    }
}
