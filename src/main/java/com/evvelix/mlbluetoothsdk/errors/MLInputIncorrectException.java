/*
 * Checked exception for rejected input. The message is kept in its own field and returned by the
 * overridden getMessage, because the superclass never receives it.
 */
package com.evvelix.mlbluetoothsdk.errors;

import androidx.annotation.Keep;

@Keep
public class MLInputIncorrectException extends Exception {
    private String message;

    public MLInputIncorrectException(String message) {
        this.message = message;
    }
    @Override
    public String getMessage() {
        return this.message;
    }
}
