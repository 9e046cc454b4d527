package com.evvelix.mlbluetoothsdk.license;

import com.google.gson.annotations.SerializedName;

/**
 * Sign-in for one of the SDK's servers, from the licence string: the server address, licence id
 * and password, and for a telemetry server the region it serves.
 */
public class ApiAuthModel {
    public String Url;
    public String Li;
    public String Pw;
    @SerializedName("R")
    public String region;
}
