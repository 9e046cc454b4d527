/*
 * Exception thrown when a lock's hardware cannot run a command; its message is fixed.
 */
package com.evvelix.mlbluetoothsdk.errors;

import androidx.annotation.Keep;

@Keep
public class MLHardwareDoesNotSupport extends Exception {
    private String message;

    public MLHardwareDoesNotSupport() {
        this.message = "The lock's hardware does not support this command";
    }
    /**
     * Returns the stored text, not the superclass message.
     */
    @Override
    public String getMessage() {
        return this.message;
    }
}
