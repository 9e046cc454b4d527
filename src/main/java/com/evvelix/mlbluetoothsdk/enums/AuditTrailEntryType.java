/*
 * Names each audit trail entry type byte with a constant and stores the byte for comparison with
 * reply data.
 */
package com.evvelix.mlbluetoothsdk.enums;

/**
 * Type of an audit trail entry; the value is the entry's type byte in a ReadAuditTrail reply.
 * A byte matching no type is read as Unknown.
 */
public enum AuditTrailEntryType {
    /**
     * The 30 typed constants take the bytes 0x01 to 0x1E in order, so for these a constant's
     * ordinal is its byte minus one; for example, TemperatureStatus is 0x1A, which is 26, at
     * ordinal 25.
     */
    TimeStopped((byte) 0x01),
    PasscodeUnlock((byte) 0x02),
    PasscodeUnlockShackle((byte) 0x03),
    WirelessUnlock((byte) 0x04),
    WirelessUnlockShackle((byte) 0x05),
    AutomaticRelock((byte) 0x06),
    AutomaticRelockShackle((byte) 0x07),
    Opened((byte) 0x08),
    OpenedShackle((byte) 0x09),
    Closed((byte) 0x0A),
    ClosedShackle((byte) 0x0B),
    InvalidPasscode((byte) 0x0C),
    InvalidWirelessAccessAttempt((byte) 0x0D),
    TimeWritten((byte) 0x0E),
    FirmwareUpdateInitiated((byte) 0x0F),
    FirmwareUpdateCompleted((byte) 0x10),
    DemoModeEnabled((byte) 0x11),
    DemoModeDisabled((byte) 0x12),
    Lockout((byte) 0x13),
    WirelessLockPrimary((byte) 0x14),
    ThumbturnLocked((byte) 0x15),
    ThumbturnUnlocked((byte) 0x16),
    TamperSensorActivated((byte) 0x17),
    TamperSensorCleared((byte) 0x18),
    BluetoothWakeButtonPressed((byte) 0x19),
    TemperatureStatus((byte) 0x1A),
    LockResetInitiated((byte) 0x1B),
    LockResetCompleted((byte) 0x1C),
    ConfigurableTempPasscodeResetInitiated((byte) 0x1D),
    ConfigurableTempPasscodeResetCompleted((byte) 0x1E),
    /**
     * As a Java byte 0xFF is -1, and Unknown sits at ordinal 30, outside the byte-minus-one
     * pattern.
     */
    Unknown((byte) 0xFF);

    /**
     * Held as a signed byte so it compares directly with raw bytes read from a reply.
     */
    private final byte value;

    AuditTrailEntryType(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
