package com.evvelix.mlbluetoothsdk.enums;

/**
 * Lock commands. The value is the command's opcode on the wire and its ID in the memory map's
 * Commands list and in the licence's command list. Opcodes named in the commands' "CommandType - X"
 * comments keep that value; the licence-only entries (no opcode) sit above the byte range.
 */
public enum CommandType {
    Disconnect(0x00),
    KeepAlive(0x01),
    WriteAuthenticatedMemory(0x02),
    ReadMemory(0x03),
    WriteMemory(0x04),
    StartSession(0x05),
    UnlockPrimaryLock(0x06),
    UnlockSecondaryLock(0x07),
    ReadPrimaryLockState(0x08),
    ReadSecondaryLockState(0x09),
    ReadBatteryLevel(0x0A),
    NudgeTime(0x0B),
    ReadAuditTrail(0x0C),
    ReadAuditTrailEventIndex(0x0D),
    ReadTime(0x0E),
    WriteTime(0x0F),
    ClearSecondaryPasscode(0x10),
    ClearAllSecondaryPasscodes(0x11),
    WriteAuthenticatedMemory32(0x14),
    ReadMemory32(0x15),
    WriteMemory32(0x16),
    LockPrimaryLock(0x17),
    ReceiveAuditEvents(0x100),
    EnableTelemetry(0x101),
    FWUpdate(0x102),
    DisableGPS(0x103);

    private final int value;

    CommandType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
