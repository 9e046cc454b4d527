package com.evvelix.mlbluetoothsdk.commands.Protocol;

/**
 * Shared scratch state of Scanner's string decoding (the obfuscator reused the delegate's names
 * for it); use it only while holding bluetoothDown, which is the lock.
 */
public final class IMLLockScannerDelegate {
    public static final Object bluetoothDown = new Object();
    public static int didDiscoverDevice;
    public static char IMLLockScannerDelegate;
    public static char bluetoothReady;
    public static int BuildConfig;
}
