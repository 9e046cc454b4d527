package com.evvelix.mlbluetoothsdk.models.audittrail;

import com.evvelix.mlbluetoothsdk.enums.AuditTrailEntryType;

/**
 * An audit entry as framed on the wire: type, data length and data, with its index in the trail.
 */
public class BasicEntry {
    public int auditIndex;
    public AuditTrailEntryType eventType;
    public int dataLength;
    public byte[] data;
}
