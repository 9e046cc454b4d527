package com.evvelix.mlbluetoothsdk.commands.Protocol;

public final class CharShuffler {
    public static final Object LOCK = new Object();
    public static int revision = 0;
    public static int sequence;

    // chars whose mask bit equals cpVal fill the first four slots, the rest follow them
    public static char[] permute(long mask, char[] array, int cpVal) {
        int swapped = 4, lowIdx = 0;
        char[] result = new char[array.length];
        for (int i = 0; i < array.length; i++) {
            if  ( ((((mask >>> i) & 1) == cpVal) && (lowIdx < 4)) || (swapped >= result.length) ) {
                result[lowIdx] = array[i];
                lowIdx++;
            } else {
                result[swapped] = array[i];
                swapped++;
            }
        }
        return result;
    }
}
