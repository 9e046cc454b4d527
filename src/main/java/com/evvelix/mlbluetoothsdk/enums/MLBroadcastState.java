package com.evvelix.mlbluetoothsdk.enums;

/**
 * Whether a lock is reachable: awake (advertising or connected), asleep, or in firmware update
 * (boot-loader) mode.
 */
public enum MLBroadcastState {
    awake,
    asleep,
    firmwareUpdate
}
