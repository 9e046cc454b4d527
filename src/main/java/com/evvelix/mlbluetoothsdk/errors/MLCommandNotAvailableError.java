/*
 * Exception thrown when a lock does not offer a command; its message is fixed text.
 */
package com.evvelix.mlbluetoothsdk.errors;

import androidx.annotation.Keep;

@Keep
public class MLCommandNotAvailableError extends Exception {
    private String message;

    public MLCommandNotAvailableError() {
        this.message = "Command is not available on this lock";
    }
    /**
     * Returns the stored text, not the superclass message.
     */
    @Override
    public String getMessage() {
        return this.message;
    }
}
