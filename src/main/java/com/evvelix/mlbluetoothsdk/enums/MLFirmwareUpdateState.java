package com.evvelix.mlbluetoothsdk.enums;

/**
 * Steps of a firmware update, in the order they happen.
 */
public enum MLFirmwareUpdateState {
    Downloading,
    DownloadComplete,
    Applying,
    Validating,
    Complete,
    Error,
    Done
}
