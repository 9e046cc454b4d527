/*
 * Exception thrown when the licence is not valid; its message is fixed text.
 */
package com.evvelix.mlbluetoothsdk.errors;

import androidx.annotation.Keep;

@Keep
public class MLInvalidLicenseException extends Exception {
    private String message;

    public MLInvalidLicenseException() {
        this.message = "The license is not valid";
    }
    /**
     * Returns the stored text, not the superclass message.
     */
    @Override
    public String getMessage() {
        return this.message;
    }
}
