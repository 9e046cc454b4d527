package com.evvelix.mlbluetoothsdk.database.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A lock seen by the phone: where, when and with what battery level, kept until it is uploaded.
 */
@Entity
public class Encounter {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String deviceId;
    public double longitude;
    public double latitude;
    public int batteryLevel;
    public String encounteredOn;
    public String region;
}
