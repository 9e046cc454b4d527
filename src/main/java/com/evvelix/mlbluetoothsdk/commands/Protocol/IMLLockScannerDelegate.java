package com.evvelix.mlbluetoothsdk.commands.Protocol;

/**
 * Shared scratch state of Scanner's string decoding (the obfuscator reused the delegate's names
 * for it); use it only while holding bluetoothDown, which is the lock. Scanner's strings are
 * hidden like GattCallback's and stay hidden: the state refuses to be set up, so nothing is
 * decoded.
 */
public final class IMLLockScannerDelegate {
    public static final Object bluetoothDown = refuse();
    public static int didDiscoverDevice;
    public static char IMLLockScannerDelegate;
    public static char bluetoothReady;
    public static int BuildConfig;

    private static Object refuse() {
        throw new UnsupportedOperationException("Hidden strings are not decoded");
    }
}
