/*
 * Runs the Room DAOs for audit entries and lock counters against a fresh in-memory DatabaseML for
 * each test, built in open and closed in close, so no rows carry over. The first test inserts
 * entries for two locks, repeats one key, and then reads, deletes and lists the rows. The second
 * test writes, updates, reads and clears one lock's counter.
 */
package com.evvelix.mlbluetoothsdk.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.evvelix.mlbluetoothsdk.database.entities.AuditEntry;
import com.evvelix.mlbluetoothsdk.database.entities.LockCounter;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SDK's offline cache: audit entries and audit-trail counters kept per lock until uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatabaseMLTest {
    private DatabaseML db;

    @Before
    public void open() {
        // Room refuses queries on the main thread by default, and these tests call the DAOs
        // directly on that thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DatabaseML.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    private static AuditEntry entry(String deviceId, int logCounter, byte eventId, byte[] data) {
        AuditEntry e = new AuditEntry();
        e.deviceId = deviceId;
        e.deviceLogCounter = logCounter;
        e.firmwareCounter = 7;
        e.eventId = eventId;
        e.eventData = data;
        e.region = "NA";
        return e;
    }

    @Test
    public void auditEntriesAreStoredPerDeviceAndReplacedOnTheSameKey() {
        db.auditEntryDao().insertAll(Arrays.asList(entry("lock-a", 1, (byte) 3, new byte[] {1, 2}),
                entry("lock-a", 2, (byte) -56, null), entry("lock-b", 1, (byte) 4, new byte[] {9})));
        // This entry has the same device and log counter as lock-a's first entry, and the
        // assertions expect it to replace that row, not add a new one.
        db.auditEntryDao().insertAll(Arrays.asList(entry("lock-a", 1, (byte) 5, new byte[] {7})));

        List<AuditEntry> a = db.auditEntryDao().getEntriesForDevice("lock-a");
        assertEquals(2, a.size());
        // The row order of the query is not assumed; the entry is picked by its log counter.
        AuditEntry first = a.get(0).deviceLogCounter == 1 ? a.get(0) : a.get(1);
        assertEquals(5, first.eventId);
        assertArrayEquals(new byte[] {7}, first.eventData);
        assertEquals("NA", first.region);
        // Only two distinct ids, lock-a and lock-b, come back, though four inserts were made.
        assertEquals(2, db.auditEntryDao().getDeviceIdList().size());

        db.auditEntryDao().delete(first);
        db.auditEntryDao().deleteEntriesForDevice("lock-b");
        List<AuditEntry> left = db.auditEntryDao().getAllEntries();
        assertEquals(1, left.size());
        // The byte -56 must come back signed, and a null data array must stay null.
        assertEquals(-56, left.get(0).eventId);
        assertNull(left.get(0).eventData);
    }

    @Test
    public void lockCounterIsUpdatedAndClearedForItsDevice() {
        LockCounter counter = new LockCounter();
        counter.deviceId = "lock-a";
        counter.lastCheckedDate = 1000L;
        db.lockCounterDao().insertLockCounter(counter);

        // Writes counter 42 and date 2000 to lock-a's row; a device with no row reads back as
        // null.
        db.lockCounterDao().updateLockCounterForDeviceId("lock-a", 42, 2000L);
        LockCounter read = db.lockCounterDao().getCounterForDevice("lock-a");
        assertEquals(42, read.auditTrailCounter);
        assertEquals(2000L, read.lastCheckedDate);
        assertNull(db.lockCounterDao().getCounterForDevice("lock-b"));

        db.lockCounterDao().clearCounterForId("lock-a");
        assertNull(db.lockCounterDao().getCounterForDevice("lock-a"));
    }
}
