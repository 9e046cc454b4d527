/*
 * Body posted to confirmFactoryResetComplete and postFirmwareUpdatecomplete, naming the device and
 * firmware version. Those two methods also declare this class as their reply type.
 */
package com.evvelix.mlbluetoothsdk.online.models;


import com.google.gson.annotations.SerializedName;

public class UpdateCompleteAcknowledgement {
    @SerializedName("deviceIdentifier")
    public String deviceIdentifier;
    @SerializedName("firmwareVersion")
    public int firmwareVersion;

    /**
     * This is the only constructor, so each instance is built with both the device identifier and
     * the firmware version.
     */
    public UpdateCompleteAcknowledgement(String deviceIdentifier, int firmwareVersion) {
        this.deviceIdentifier = deviceIdentifier;
        this.firmwareVersion = firmwareVersion;
    }
}
