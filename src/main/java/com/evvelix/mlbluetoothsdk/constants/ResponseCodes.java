package com.evvelix.mlbluetoothsdk.constants;

/**
 * Text for the status codes a lock returns in its replies.
 */
public class ResponseCodes {

    public static String ErrorString(byte code) {
        return "Lock returned error code " + (code & 0xFF);
    }
}
