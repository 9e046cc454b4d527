package com.evvelix.mlbluetoothsdk.enums;

/**
 * Step of a firmware update that failed.
 */
public enum FirmwareUpdateExceptionType {
    DownloadException,
    ApplyFirmwareException,
    AcknowledgeUpdateException
}
