package com.evvelix.mlbluetoothsdk.commands.Protocol;

/**
 * Shared scratch state of the hidden-string decoding in GattCallback and TemporaryMemoryMap; use
 * it only while holding lock. The strings stay hidden: the key step of the decoding, prepare, is
 * not known and refuses every string.
 */
public final class StringDecoder {
    public static final Object lock = new Object();
    public static int index;
    public static int position;
    public static int offset;

    public static char[] prepare(long key, char[] chars, int index) {
        throw new UnsupportedOperationException("Hidden strings are not decoded");
    }
}
