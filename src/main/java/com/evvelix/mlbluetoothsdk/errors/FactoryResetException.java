package com.evvelix.mlbluetoothsdk.errors;

import androidx.annotation.Keep;

import com.evvelix.mlbluetoothsdk.enums.FactoryResetExceptionType;

/**
 * A failure of the kind named by its FactoryResetExceptionType; the message defaults to the kind's name.
 */
@Keep
public class FactoryResetException extends Exception {
    private final FactoryResetExceptionType type;
    private String message;

    public FactoryResetException(FactoryResetExceptionType type) {
        this.type = type;
        this.message = type.name();
    }

    public FactoryResetException(FactoryResetExceptionType type, String message) {
        this.type = type;
        this.message = message;
    }

    /**
     * Returns this field; the Exception constructor never receives the message.
     */
    @Override
    public String getMessage() {
        return this.message;
    }
}
