package com.evvelix.mlbluetoothsdk.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Passcodes as the lock stores them: a 4-bit count under 2-bit arrows or 4-bit digits. */
public class CodeUtilityTest {

    @Test
    public void arrowCodeRoundTripsWithImpliedLeadingUp() {
        // R = 1, D = 2: (1 | 2 << 2) << 4 | 2 arrows = 146; the first "U" is not stored.
        int code = ArrowCodeUtility.buildArrowCode(new String[]{"U", "r", "D"});
        assertEquals(146, code);
        assertArrayEquals(new String[]{"U", "R", "D"}, ArrowCodeUtility.convertArrowCode(code));
    }

    @Test
    public void numpadCodeRoundTripsPastThirtyTwoBits() {
        assertEquals(578L, NumpadCodeUtility.buildNumpadCode(new String[]{"4", "2"}));
        String[] digits = {"9", "8", "7", "6", "5", "4", "3", "2", "1", "0", "9", "8"};
        assertArrayEquals(digits, NumpadCodeUtility.convertNumpadCode(NumpadCodeUtility.buildNumpadCode(digits)));
    }
}
