/*
 * Authentication reply. apiToken is the value the other calls send as X-APIToken, and tokenExpires
 * is kept as an unparsed string.
 */
package com.evvelix.mlbluetoothsdk.online.models;


import com.google.gson.annotations.SerializedName;

public class AuthResponse {
    @SerializedName("apiToken")
    public String apiToken;
    @SerializedName("tokenExpires")
    public String tokenExpires;
}
