/*
 * Subclass of MLAuditTrailEntry that keeps all inherited fields and parsing unchanged.
 */
package com.evvelix.mlbluetoothsdk.models.audittrail;

public class Opened extends MLAuditTrailEntry implements IAuditTrailEntry {
}
