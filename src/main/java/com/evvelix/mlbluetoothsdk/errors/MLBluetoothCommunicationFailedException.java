/*
 * Exception for failed Bluetooth communication with a lock; it always carries the same fixed
 * message.
 */
package com.evvelix.mlbluetoothsdk.errors;

import androidx.annotation.Keep;

@Keep
public class MLBluetoothCommunicationFailedException extends Exception {
    private String message;

    public MLBluetoothCommunicationFailedException() {
        this.message = "Bluetooth communication with the lock failed";
    }
    /**
     * Returns the stored text, not the superclass message.
     */
    @Override
    public String getMessage() {
        return this.message;
    }
}
