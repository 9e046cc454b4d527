/*
 * Validation rule that accepts a string array holding at least the stored minimum number of
 * elements, and steps static counters as it checks.
 */
package com.evvelix.mlbluetoothsdk.commands.Protocol;

import com.evvelix.mlbluetoothsdk.enums.ValidationRuleType;
import com.evvelix.mlbluetoothsdk.validation.StringArrayValidationRule;

public final class MinLengthRule extends StringArrayValidationRule {
    // opaque control-flow counters
    private static int flowResult = 1;
    private static int flowState;
    private int minimum;

    public MinLengthRule(int minimum, String[] values) {
        super(values);
        ValidationRuleType validationRuleType = ValidationRuleType.MIN;
        this.minimum = minimum;
    }

    @Override
    public final boolean isValid() {
        // (a & b) + (a | b) equals a + b; on the first call flowState is 0, giving i = 79, which
        // is odd, so the length test runs.
        int i = (flowState & 79) + (flowState | 79);
        int next = i % 128;
        flowResult = next;
        if (i % 2 == 0) {
            int length = this.value.length;
            throw null;
        }
        if (this.value.length >= this.minimum) {
            next += 19;
            flowState = next % 128;
            return true;
        }
        next += 42;
        flowState = (~next + (next << 1)) % 128;
        return false;
    }
}
