/*
 * Packs digit keystrokes into a long and unpacks them: the low 4 bits hold the count and each
 * digit takes 4 bits above them, the first digit lowest. Every keystroke is encoded, with no
 * leading entry dropped or added.
 */
package com.evvelix.mlbluetoothsdk.utility;

import java.util.ArrayList;
import java.util.List;

public class NumpadCodeUtility extends ClientDevice {
    private static String[] digits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };

    // The low 4 bits hold the digit count; each digit above them takes 4 bits.
    public static String[] convertNumpadCode(long numpadCode) {
        List<String> result = new ArrayList<>();

        long workingValue = numpadCode >> 4;

        for (int i = 0; i < (numpadCode & 0x0F); i++) {
            // Example: 578 is 0x242, so the count is 2 and the digits read from 0x24 are 4 and
            // then 2.
            result.add(digits[(int)(workingValue & 0x0F)]);
            workingValue = workingValue >> 4;
        }

        return result.toArray(new String[0]);
    }

    public static long buildNumpadCode(String[] keystrokes) {
        short length = (short)keystrokes.length;

        long workingValue = 0;
        for (int i = 0; i < length; i++) {
            workingValue |= findEntry(digits, keystrokes[i]) << (i << 2);
        }
        // Example: "4" and "2" give 4 | 2<<4 = 0x24, and shifting in the count 2 gives 0x242 =
        // 578.
        workingValue = (workingValue << 4) | length;

        return workingValue;
    }
}
