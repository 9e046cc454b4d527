/*
 * Exception whose message is always the public ERROR_MESSAGE constant, so callers can compare
 * against it.
 */
package com.evvelix.mlbluetoothsdk.errors;

import androidx.annotation.Keep;

@Keep
public class MLSDKNotInitializedException extends Exception {
    public static final String ERROR_MESSAGE = "The SDK is not initialized, call MLBluetoothSDK.getInstance with a valid license first";

    @Override
    public String getMessage() {
        return ERROR_MESSAGE;
    }
}
