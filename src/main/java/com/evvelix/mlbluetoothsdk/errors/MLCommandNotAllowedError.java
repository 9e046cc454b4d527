/*
 * Exception thrown when the licence does not allow a command; its message is fixed.
 */
package com.evvelix.mlbluetoothsdk.errors;

import androidx.annotation.Keep;

@Keep
public class MLCommandNotAllowedError extends Exception {
    private String message;

    public MLCommandNotAllowedError() {
        this.message = "Command is not allowed by the license";
    }
    /**
     * Returns the stored text, not the superclass message.
     */
    @Override
    public String getMessage() {
        return this.message;
    }
}
