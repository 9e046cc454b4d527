/*
 * Validation rule that accepts an integer value no greater than the stored maximum and updates
 * static counters as it runs.
 */
package com.evvelix.mlbluetoothsdk.commands.Protocol;

import com.evvelix.mlbluetoothsdk.enums.ValidationRuleType;
import com.evvelix.mlbluetoothsdk.validation.IntegerValidationRule;

public final class MaxIntegerRule extends IntegerValidationRule {
    // opaque control-flow counters
    private static int flowState;
    private static int flowResult = 1;
    private int maximum;

    public MaxIntegerRule(int maximum, Integer value) {
        super(value);
        ValidationRuleType validationRuleType = ValidationRuleType.MIN;
        this.maximum = maximum;
    }

    @Override
    public final boolean isValid() {
        // ((x | 115) << 1) - (x ^ 115) equals x + 115; nothing here writes flowState, so i stays
        // 115, which is odd.
        int i = ((flowState | 115) << 1) - (flowState ^ 115);
        flowResult = i % 128;
        if (i % 2 == 0) {
            ((Number) this.value).intValue();
            throw null;
        }
        // Unboxing throws NullPointerException when value is null.
        if (((Number) this.value).intValue() <= this.maximum) {
            flowResult = (((flowState | 3) << 1) - (flowState ^ 3)) % 128;
            return true;
        }
        flowResult = (flowState + 125) % 128;
        return false;
    }
}
