package com.evvelix.mlbluetoothsdk.enums;

/**
 * What the SDK does when the lock's clock has drifted: write the phone's time, write only a
 * server-trusted time (or, IfOnline, the phone's time when no server is reachable), or leave it.
 */
public enum TimeManagementStrategy {
    TrustUserTime,
    RequiresTrustedTime,
    RequiresTrustedTimeIfOnline,
    DoNotWrite
}
