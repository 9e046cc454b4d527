/*
 * Checked exception for a rejected memory interaction. The caller's text lives only in this field
 * and is exposed through getMessage, since super() gets no message.
 */
package com.evvelix.mlbluetoothsdk.errors;

import androidx.annotation.Keep;

@Keep
public class MLInvalidMemoryInteractionError extends Exception {
    private String message;

    public MLInvalidMemoryInteractionError(String message) {
        this.message = message;
    }
    @Override
    public String getMessage() {
        return this.message;
    }
}
