/*
 * Exception thrown when the SDK does not manage a product; its message is fixed text.
 */
package com.evvelix.mlbluetoothsdk.errors;

import androidx.annotation.Keep;

@Keep
public class MLNotAnSDKManagedProductException extends Exception {
    private String message;

    public MLNotAnSDKManagedProductException() {
        this.message = "This product is not managed by the SDK";
    }
    /**
     * Returns the stored text, not the superclass message.
     */
    @Override
    public String getMessage() {
        return this.message;
    }
}
