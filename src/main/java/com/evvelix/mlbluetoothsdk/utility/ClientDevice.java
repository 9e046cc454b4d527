package com.evvelix.mlbluetoothsdk.utility;

/**
 * Base of the code utilities: looks keystrokes up in their symbol tables.
 */
public class ClientDevice {

    /**
     * Index of entry in entries, or -1 when it is absent. Returned as a long so a shift past 31
     * bits keeps its high bits in the numeric codes.
     */
    protected static long findEntry(String[] entries, String entry) {
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].equals(entry)) {
                return i;
            }
        }
        return -1;
    }
}
