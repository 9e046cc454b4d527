package com.evvelix.mlbluetoothsdk.enums;

/**
 * Reason sent to the lock with a Disconnect command; the value is the byte after the opcode.
 */
public enum MLDisconnectType {
    None((byte) 0);

    private final byte value;

    MLDisconnectType(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
