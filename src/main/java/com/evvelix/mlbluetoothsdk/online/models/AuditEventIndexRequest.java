/*
 * JSON body naming the device whose latest audit event index is requested.
 */
package com.evvelix.mlbluetoothsdk.online.models;


import com.google.gson.annotations.SerializedName;

public class AuditEventIndexRequest {
    @SerializedName("deviceIdentifier")
    public String deviceIdentifier;
}
