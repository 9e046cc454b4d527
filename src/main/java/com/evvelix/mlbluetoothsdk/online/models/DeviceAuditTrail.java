/*
 * Upload body for uploadEvents. It pairs a device identifier and a starting event index with the
 * array of DeviceAuditEvent records.
 */
package com.evvelix.mlbluetoothsdk.online.models;


import com.google.gson.annotations.SerializedName;

public class DeviceAuditTrail {
    @SerializedName("deviceIdentifier")
    public String deviceIdentifier;
    @SerializedName("firstEventIndex")
    public int firstEventIndex;
    @SerializedName("deviceAuditEvents")
    public DeviceAuditEvent[] deviceAuditEvents;
}
