package com.evvelix.mlbluetoothsdk.models;

/**
 * Battery level read from a lock by ReadBatteryLevel, in percent.
 */
public class MLBatteryLevelModel {
    public int batteryLevel;

    public MLBatteryLevelModel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }
}
