/*
 * Exception for a failed firmware update step. It holds that step's FirmwareUpdateExceptionType
 * and a message the caller supplies.
 */
package com.evvelix.mlbluetoothsdk.errors;

import androidx.annotation.Keep;

import com.evvelix.mlbluetoothsdk.enums.FirmwareUpdateExceptionType;

/**
 * A failure of the kind named by its FirmwareUpdateExceptionType.
 */
@Keep
public class FirmwareUpdateException extends Exception {
    private final FirmwareUpdateExceptionType type;
    private String message;

    public FirmwareUpdateException(FirmwareUpdateExceptionType type, String message) {
        this.type = type;
        this.message = message;
    }

    /**
     * Returns the stored text, because the Exception superclass is constructed without a message.
     */
    @Override
    public String getMessage() {
        return this.message;
    }
}
