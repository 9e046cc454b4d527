/*
 * Audit entry kind; it adds no members to MLAuditTrailEntry.
 */
package com.evvelix.mlbluetoothsdk.models.audittrail;

public class DemoModeDisabled extends MLAuditTrailEntry implements IAuditTrailEntry {
}
