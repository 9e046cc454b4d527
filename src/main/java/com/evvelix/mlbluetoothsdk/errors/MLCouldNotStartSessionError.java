/*
 * Checked exception for a session that could not be started. The no-argument form supplies a
 * default text about the Access Profile.
 */
package com.evvelix.mlbluetoothsdk.errors;

import androidx.annotation.Keep;

@Keep
public class MLCouldNotStartSessionError extends Exception {

    /**
     * The superclass is never given the text, so getMessage must stay overridden or callers would
     * see null.
     */
    private String message;

    public MLCouldNotStartSessionError(String message) {
        this.message = message;
    }

    public MLCouldNotStartSessionError() {
        this.message = "Could not start session with Lock, check your Access Profile";
    }
    @Override
    public String getMessage() {
        return this.message;
    }
}
