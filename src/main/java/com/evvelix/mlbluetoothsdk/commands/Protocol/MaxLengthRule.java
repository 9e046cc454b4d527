/*
 * Validation rule that accepts a string array whose length is at most the stored maximum, and
 * steps static counters on each call.
 */
package com.evvelix.mlbluetoothsdk.commands.Protocol;

import com.evvelix.mlbluetoothsdk.enums.ValidationRuleType;
import com.evvelix.mlbluetoothsdk.validation.StringArrayValidationRule;

public final class MaxLengthRule extends StringArrayValidationRule {
    // opaque control-flow counters
    private static int flowState = 1;
    private static int flowResult;
    private int maximum;

    public MaxLengthRule(int maximum, String[] values) {
        super(values);
        ValidationRuleType validationRuleType = ValidationRuleType.MIN;
        this.maximum = maximum;
    }

    @Override
    public final boolean isValid() {
        int doubled = (flowState | 57) << 1;
        int negated = -(flowState ^ 57);
        // doubled + negated sums to flowState + 57, so on the first call, with flowState at 1, i
        // is 58.
        int i = ((doubled & negated) + (negated | doubled)) % 128;
        flowResult = i;
        if (this.value.length <= this.maximum) {
            // This adds 21 to i, so the first passing call sets flowState to 79.
            int next = ((i ^ 21) + ((i & 21) << 1)) % 128;
            flowState = next;
            flowResult = ((next ^ 50) + ((next & 50) << 1) - 1) % 128;
            return true;
        }
        int next = (i ^ 25) + ((i & 25) << 1);
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return false;
    }
}
