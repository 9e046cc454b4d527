/*
 * Checks whether an integer value is at least the minimum set when the rule is built. The bound is
 * inclusive.
 */
package com.evvelix.mlbluetoothsdk.validation;

import com.evvelix.mlbluetoothsdk.enums.ValidationRuleType;

final class MinValueRule extends ValidationRule {

    private int minValue;

    public MinValueRule(int minValue) {
        ValidationRuleType ruleType = ValidationRuleType.MIN;
        this.minValue = minValue;
    }

    @Override
    public boolean isValid(Object value) {
        // Unboxing requires an Integer: a null throws NullPointerException and any other type
        // throws ClassCastException.
        int intValue = (int)value;
        return isAtLeast(intValue);
    }

    private boolean isAtLeast(int actualValue) {
        return actualValue >= minValue;
    }
}
