/*
 * Exception thrown when a write targets a read-only setting; its message is fixed text.
 */
package com.evvelix.mlbluetoothsdk.errors;

import androidx.annotation.Keep;

@Keep
public class MLCannotWriteException extends Exception {
    private String message;

    public MLCannotWriteException() {
        this.message = "This setting is read only and cannot be written";
    }
    /**
     * Returns the stored text, not the superclass message.
     */
    @Override
    public String getMessage() {
        return this.message;
    }
}
