/*
 * One audit record inside a DeviceAuditTrail upload. It holds an event type, two counters and the
 * event data as a string.
 */
package com.evvelix.mlbluetoothsdk.online.models;


import com.google.gson.annotations.SerializedName;

public class DeviceAuditEvent {
    @SerializedName("auditEventType")
    public int auditEventType;
    @SerializedName("deviceLogCounter")
    public int deviceLogCounter;
    @SerializedName("firmwareCounter")
    public int firmwareCounter;
    /**
     * Sent separately from auditEventData. Nothing here checks that it matches that string's
     * length.
     */
    @SerializedName("auditEventDataLength")
    public int auditEventDataLength;
    @SerializedName("auditEventData")
    public String auditEventData;
}
