package com.evvelix.mlbluetoothsdk.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * One audit trail event read from a lock and not yet uploaded. An event is known by its device,
 * its place in the lock's log and the firmware counter at the time.
 */
@Entity(primaryKeys = {"deviceId", "deviceLogCounter", "firmwareCounter"})
public class AuditEntry {
    @NonNull
    public String deviceId;
    public int deviceLogCounter;
    public int firmwareCounter;
    public byte eventId;
    public byte[] eventData;
    public String region;
}
