/*
 * Builds BasicEntry records by hand and parses them with MLAuditTrailEntry.of, which picks the
 * subclass from the event type. One case is a full LockResetCompleted record; the other is two
 * bytes of an unknown type, too short to hold a time.
 */
package com.evvelix.mlbluetoothsdk.models.audittrail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvelix.mlbluetoothsdk.enums.AuditTrailEntryType;

import java.util.Date;

import org.junit.Test;

/** An audit entry read from a lock: LE epoch seconds first, then the type's own fields. */
public class MLAuditTrailEntryTest {

    private static BasicEntry entry(AuditTrailEntryType type, byte[] data) {
        BasicEntry entry = new BasicEntry();
        // This value comes back from the parsed entry as its event index.
        entry.auditIndex = 7;
        entry.eventType = type;
        entry.data = data;
        entry.dataLength = data.length;
        return entry;
    }

    @Test
    public void lockResetCompletedParsesTimeAndUser() {
        MLAuditTrailEntry parsed = MLAuditTrailEntry.of(entry(AuditTrailEntryType.LockResetCompleted,
                new byte[]{0x00, (byte) 0xE1, (byte) 0xF5, 0x05, 0x2A, 0, 0, 0}));
        assertTrue(parsed instanceof LockResetCompleted);
        assertEquals(new Date(100000000000L), parsed.getDateTime());
        assertEquals(Integer.valueOf(42), parsed.getUserId());
        assertEquals(Integer.valueOf(7), parsed.getEventIndex());
        assertEquals(AuditTrailEntryType.LockResetCompleted.getValue(), parsed.getEventId());
    }

    @Test
    public void shortEntryKeepsNoTime() {
        MLAuditTrailEntry parsed = MLAuditTrailEntry.of(entry(AuditTrailEntryType.Unknown, new byte[]{1, 2}));
        assertTrue(parsed instanceof UnknownEntry);
        assertNull(parsed.getDateTime());
        assertNull(parsed.getUserId());
    }
}
