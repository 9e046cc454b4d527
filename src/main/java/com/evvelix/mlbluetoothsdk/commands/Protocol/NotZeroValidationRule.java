/*
 * Accepts a string array unless its first entry is "0".
 */
package com.evvelix.mlbluetoothsdk.commands.Protocol;

import com.evvelix.mlbluetoothsdk.enums.ValidationRuleType;
import com.evvelix.mlbluetoothsdk.validation.StringArrayValidationRule;

public final class NotZeroValidationRule extends StringArrayValidationRule {
    private static int state;
    private static int seed = 1;

    public NotZeroValidationRule(String[] strArr) {
        super(strArr);
        ValidationRuleType validationRuleType = ValidationRuleType.MIN;
    }

    @Override
    public final boolean isValid() {
        int i = seed + 79;
        state = i % 128;
        // seed is never changed in this class, so i is always 80, which is even; the test
        // therefore reads value[0], and a match with "0" returns false.
        if (!(i % 2 != 0 ? !this.value[1].equals("0") : !this.value[0].equals("0"))) {
            state = (seed + 55) % 128;
            return false;
        }
        state = (seed + 117) % 128;
        return true;
    }
}
