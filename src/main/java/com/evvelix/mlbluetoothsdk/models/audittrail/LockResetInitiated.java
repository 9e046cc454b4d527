/*
 * Turns a raw entry into this type by reading one user ID from its data, then returns itself.
 */
package com.evvelix.mlbluetoothsdk.models.audittrail;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LockResetInitiated extends MLAuditTrailEntry implements IAuditTrailEntry {

    @Override
    public LockResetInitiated parse(BasicEntry entry) {
        ByteBuffer buffer = ByteBuffer.wrap(entry.data);

        // Read the user ID
        try {
            // Absolute little-endian read at byte offset INTEGER_BYTES; data too short for it
            // throws, is caught, and setUserId is skipped.
            setUserId(buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(INTEGER_BYTES * 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }
}
