package com.evvelix.mlbluetoothsdk.models;

import com.evvelix.mlbluetoothsdk.enums.MLFirmwareUpdateState;

/**
 * Progress of a firmware update as reported to the product delegate: the current step, how far
 * the commands have got (0-100) and the error of a failed step.
 */
public class MLFirmwareUpdateStatus {
    public MLFirmwareUpdateState state;
    public int percentComplete;
    public Exception error;
}
