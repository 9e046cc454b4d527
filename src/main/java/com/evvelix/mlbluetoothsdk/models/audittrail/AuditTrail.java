package com.evvelix.mlbluetoothsdk.models.audittrail;

import java.util.ArrayList;

/**
 * A chunk of a lock's audit trail: the index of its first entry and the entries in order.
 */
public class AuditTrail {
    public int firstIndex;
    public ArrayList<IAuditTrailEntry> entries = new ArrayList<>();

    /**
     * A new trail with its own entry list, so clearing this trail's entries leaves the copy intact.
     */
    public AuditTrail copy() {
        AuditTrail trail = new AuditTrail();
        trail.firstIndex = firstIndex;
        trail.entries = new ArrayList<>(entries);
        return trail;
    }
}
