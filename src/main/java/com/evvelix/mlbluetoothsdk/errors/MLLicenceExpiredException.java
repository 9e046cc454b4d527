/*
 * Exception thrown when the licence has expired; its message is fixed text.
 */
package com.evvelix.mlbluetoothsdk.errors;

import androidx.annotation.Keep;

@Keep
public class MLLicenceExpiredException extends Exception {
    private String message;

    public MLLicenceExpiredException() {
        this.message = "The license has expired";
    }
    /**
     * Returns the stored text, not the superclass message.
     */
    @Override
    public String getMessage() {
        return this.message;
    }
}
