package com.evvelix.mlbluetoothsdk.enums;

/**
 * Why a factory reset did not complete.
 */
public enum FactoryResetExceptionType {
    DownloadError,
    AcknowledgementError,
    PhoneBatteryLow,
    LockBatteryLow,
    Offline,
    Canceled,
    SessionNotInitiated
}
