/*
 * Packs a list of arrow directions into an int and unpacks it again: the low 4 bits hold the count
 * and each direction takes 2 bits above them, the first one lowest. Packing skips the first
 * keystroke and unpacking always puts "U" first, so the round trip holds for arrays that start
 * with "U".
 */
package com.evvelix.mlbluetoothsdk.utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArrowCodeUtility extends ClientDevice {
    /**
     * The index in this array is the 2-bit value stored for each direction.
     */
    private static String[] arrowNames = {"U", "R", "D", "L" };

    // The low 4 bits hold the arrow count; each arrow above them takes 2 bits.
    public static String[] convertArrowCode(int arrowCode) {
        List<String> result = new ArrayList<>();

        int workingValue = arrowCode >> 4;

        // Example: 146 gives 9 above the count 2, so 9&3=1 is "R" and then 9>>2=2 is "D".
        for (int i = 0; i < (arrowCode & 0x0F); i++) {
            result.add(arrowNames[workingValue & 0x03]);
            workingValue = workingValue >> 2;
        }

        // Puts back the leading entry that buildArrowCode drops, so decoding 146 yields U, R, D.
        result.add(0, "U");

        return result.toArray(new String[0]);
    }

    public static int buildArrowCode(String[] keystrokes) {
        // The first keystroke is not encoded, and an empty array makes copyOfRange throw because
        // its start index 1 is past the end.
        String[] directions = Arrays.copyOfRange(keystrokes, 1, keystrokes.length);

        short length = (short)directions.length;

        int workingValue = 0;
        for (int i = 0; i < length; i++) {
            workingValue |= findEntry(arrowNames, directions[i].toUpperCase()) << (i << 1);
        }
        // Example: U, R, D packs R=1 and D=2<<2 into 9, then (9<<4)|2 gives 146.
        workingValue = (workingValue << 4) | (length & 0x0F);

        return workingValue;
    }
}
