/*
 * Validation rule that accepts an integer value at or above the stored minimum, and steps static
 * counters alongside the check.
 */
package com.evvelix.mlbluetoothsdk.commands.Protocol;

import com.evvelix.mlbluetoothsdk.enums.ValidationRuleType;
import com.evvelix.mlbluetoothsdk.validation.IntegerValidationRule;

public final class MinIntegerRule extends IntegerValidationRule {
    // opaque control-flow counters
    private static int flowState = 1;
    private static int flowResult;
    private int minimum;

    public MinIntegerRule(int minimum, Integer value) {
        super(value);
        ValidationRuleType validationRuleType = ValidationRuleType.MIN;
        this.minimum = minimum;
    }

    @Override
    public final boolean isValid() {
        // This reduces to flowState + 69; nothing here writes flowState, so it stays 1 and i is
        // 70, which is even, so the comparison runs.
        int i = ((flowState | 70) << 1) - (flowState ^ 70) - 1;
        flowResult = i % 128;
        if (i % 2 != 0) {
            ((Number) this.value).intValue();
            throw null;
        }
        // Unboxing throws NullPointerException when value is null; a value equal to minimum
        // passes.
        if (((Number) this.value).intValue() >= this.minimum) {
            flowResult = (flowState + 49) % 128;
            return true;
        }
        int xor = flowState ^ 3;
        int shifted = (flowState & 3 | xor) << 1;
        flowResult = ((shifted & -xor) + (shifted | -xor)) % 128;
        return false;
    }
}
