package com.evvelix.mlbluetoothsdk.models.audittrail;

import com.evvelix.mlbluetoothsdk.enums.AuditTrailEntryType;

/**
 * One audit trail entry read from a lock or from the local store.
 */
public interface IAuditTrailEntry {
    byte getEventId();

    byte[] getBytes();

    AuditTrailEntryType getType();

    void setEventIndex(Integer eventIndex);

    void setFirmwareCounter(Integer firmwareCounter);
}
