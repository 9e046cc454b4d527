/*
 * Room interface for each device's audit trail read position, implemented by LockCounterDao_Impl.
 */
package com.evvelix.mlbluetoothsdk.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evvelix.mlbluetoothsdk.database.entities.LockCounter;

@Dao
public interface LockCounterDao {
    /**
     * Returns null when no row matches the device.
     */
    @Query("SELECT * FROM LockCounter WHERE LockCounter.deviceId = :deviceId")
    LockCounter getCounterForDevice(String deviceId);

    /**
     * Conflicts are judged on id alone, so a counter with id 0 gets a new id; it replaces only a
     * row whose id it carries.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLockCounter(LockCounter lockCounter);

    @Query("DELETE FROM LockCounter WHERE LockCounter.deviceId = :deviceId")
    void clearCounterForId(String deviceId);

    /**
     * Changes nothing when the device has no row yet; insertLockCounter creates it.
     */
    @Query("UPDATE LockCounter SET auditTrailCounter = :auditTrailCounter, lastCheckedDate = :lastCheckedDate WHERE deviceId = :deviceId")
    void updateLockCounterForDeviceId(String deviceId, int auditTrailCounter, long lastCheckedDate);
}
