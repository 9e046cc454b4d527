/*
 * Exception raised when the licence does not cover a region, with a message naming that region.
 */
package com.evvelix.mlbluetoothsdk.errors;

import androidx.annotation.Keep;

import com.evvelix.mlbluetoothsdk.enums.MLRegion;

@Keep
public class MLCannotOperateInRegionError extends Exception {
    private String message;

    public MLCannotOperateInRegionError(MLRegion region) {
        // The region is joined by its enum name, so NorthAmerica rather than "NA", and a null
        // region prints as null.
        this.message = "The license does not permit operating in region " + region;
    }
    /**
     * Returns this field; the Exception constructor never receives the message.
     */
    @Override
    public String getMessage() {
        return this.message;
    }
}
