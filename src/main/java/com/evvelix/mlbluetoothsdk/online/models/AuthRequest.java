/*
 * Credentials body posted to the authentication endpoint of either API, serialized as license and
 * password.
 */
package com.evvelix.mlbluetoothsdk.online.models;


import com.google.gson.annotations.SerializedName;

public class AuthRequest  {
    @SerializedName("license")
    public String license;
    @SerializedName("password")
    public String password;
}
