package com.evvelix.mlbluetoothsdk.enums;

/**
 * Outcome of a command's isValid check before it is sent.
 */
public enum ValidationState {
    Valid,
    HardwareDoesNotSupport,
    CommandNotAllowed,
    InputNotValid,
    Expired
}
