/*
 * Room interface through which audit entries read from locks are stored, looked up per device and
 * removed; Room builds the implementation from the annotated SQL.
 */
package com.evvelix.mlbluetoothsdk.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evvelix.mlbluetoothsdk.database.entities.AuditEntry;

import java.util.List;

@Dao
public interface AuditEntryDao {
    /**
     * A row with the same device, log counter and firmware counter key overwrites the stored one,
     * so reading an overlapping chunk twice adds no duplicates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<AuditEntry> entries);

    @Delete
    void delete(AuditEntry entry);

    @Query("DELETE FROM AuditEntry WHERE AuditEntry.deviceId = :deviceId")
    void deleteEntriesForDevice(String deviceId);

    @Query("SELECT * FROM AuditEntry WHERE AuditEntry.deviceId = :deviceId")
    List<AuditEntry> getEntriesForDevice(String deviceId);

    /**
     * Lists each device once, however many entries it has.
     */
    @Query("SELECT DISTINCT deviceId FROM AuditEntry")
    List<String> getDeviceIdList();

    @Query("SELECT * FROM AuditEntry")
    List<AuditEntry> getAllEntries();
}
