/*
 * One encounter record: a timestamp string, a device identifier, a position and a battery level.
 */
package com.evvelix.mlbluetoothsdk.online.models;


import com.google.gson.annotations.SerializedName;

public class EncounterEvent {
    @SerializedName("encounteredOn")
    public String encounteredOn;
    @SerializedName("deviceIdentifier")
    public String deviceIdentifier;
    /**
     * Latitude and longitude are boxed Double so they can be null, while the primitive
     * batteryLevel defaults to 0.
     */
    @SerializedName("latitude")
    public Double latitude;
    @SerializedName("longitude")
    public Double longitude;
    @SerializedName("batteryLevel")
    public int batteryLevel;
}
