/*
 * Runs MemoryValidation rule strings, with rules split on "|", against sample values. It covers
 * inclusive integer bounds, arrow-code length and form, and a leading zero in number codes.
 */
package com.evvelix.mlbluetoothsdk.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A setting's Validation string, as the memory map gives it, checked against a value to write. */
public class MemoryValidationTest {

    private static boolean valid(String rules, Object value) {
        return new MemoryValidation<>(rules, value).runChecks();
    }

    @Test
    public void integerLimitsAreInclusive() {
        assertTrue(valid("MIN(1)|MAX(30)", 1));
        assertTrue(valid("MIN(1)|MAX(30)", 30));
        // 0 and 31 lie just outside the bounds of 1 and 30, which both pass.
        assertFalse(valid("MIN(1)|MAX(30)", 0));
        assertFalse(valid("MIN(1)|MAX(30)", 31));
    }

    @Test
    public void arrowCodesStartWithUpAndUseFourDirections() {
        String rules = "AMINLEN(4)|AMAXLEN(6)|ArrowCodeValid";
        assertTrue(valid(rules, new String[]{"U", "L", "D", "R"}));
        // Each failing case breaks one rule: the first arrow is not U, X is an unknown direction,
        // three arrows is below AMINLEN(4), and seven is above AMAXLEN(6).
        assertFalse(valid(rules, new String[]{"R", "L", "D", "R"}));
        assertFalse(valid(rules, new String[]{"U", "L", "X", "R"}));
        assertFalse(valid(rules, new String[]{"U", "L", "D"}));
        assertFalse(valid(rules, new String[]{"U", "L", "D", "R", "U", "L", "D"}));
    }

    @Test
    public void numberCodesMayNotStartWithZero() {
        assertTrue(valid("AMINLEN(4)|NUMBERCODEVALID", new String[]{"1", "0", "2", "3"}));
        assertFalse(valid("AMINLEN(4)|NUMBERCODEVALID", new String[]{"0", "1", "2", "3"}));
    }
}
