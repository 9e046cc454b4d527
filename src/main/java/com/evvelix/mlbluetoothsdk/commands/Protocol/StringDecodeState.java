package com.evvelix.mlbluetoothsdk.commands.Protocol;

/**
 * Shared scratch state of RsaStringDecryptor's char-table decoding; use it only while holding
 * lock.
 */
public final class StringDecodeState {
    public static final Object lock = new Object();
    public static int index;
}
