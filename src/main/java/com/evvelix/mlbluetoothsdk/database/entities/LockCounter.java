package com.evvelix.mlbluetoothsdk.database.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * How far the audit trail of one device has been read, and when it was last checked (epoch
 * milliseconds).
 */
@Entity
public class LockCounter {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String deviceId;
    public int auditTrailCounter;
    public long lastCheckedDate;
}
