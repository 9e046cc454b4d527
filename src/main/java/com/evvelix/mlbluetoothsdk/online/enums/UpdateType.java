package com.evvelix.mlbluetoothsdk.online.enums;

/**
 * Which kind of lock update the web API is asked for: a firmware update or a factory reset.
 */
public enum UpdateType {
    Firmware,
    FactoryReset
}
