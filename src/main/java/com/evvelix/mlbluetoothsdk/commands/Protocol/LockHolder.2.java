package com.evvelix.mlbluetoothsdk.commands.Protocol;

/**
 * A monitor separate from BlockCipherHelper.LOCK; holding one does not hold the other.
 */
public final class LockHolder {
    public static int counter;
    public static final Object LOCK = new Object();
}
