package com.evvelix.mlbluetoothsdk.commands.Protocol;

/**
 * Shared scratch state of ClientDevice's string decryption; use it only while holding lock.
 */
public final class CipherState {
    public static final Object lock = new Object();
    public static int index;
}
