/*
 * Reply to getFactoryReset and getFirmwareUpdate. It holds a firmware version, boxed so it can be
 * null, and an array of FirmwareCommand entries.
 */
package com.evvelix.mlbluetoothsdk.online.models;


import com.google.gson.annotations.SerializedName;

public class UpdateCommandResponse {
    @SerializedName("firmwareVersion")
    public Integer firmwareVersion;
    @SerializedName("commands")
    public FirmwareCommand[] commands;
}
