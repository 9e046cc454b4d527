/*
 * JSON reply with the latest audit event index. An absent field leaves it at 0.
 */
package com.evvelix.mlbluetoothsdk.online.models;


import com.google.gson.annotations.SerializedName;

public class AuditEventIndexResponse {
    @SerializedName("auditEventIndex")
    public int auditEventIndex;
}
