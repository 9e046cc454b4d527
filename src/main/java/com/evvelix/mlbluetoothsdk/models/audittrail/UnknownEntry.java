package com.evvelix.mlbluetoothsdk.models.audittrail;

/**
 * An entry whose type byte matches no known type; it keeps the common fields and raw bytes.
 */
public class UnknownEntry extends MLAuditTrailEntry implements IAuditTrailEntry {
}
