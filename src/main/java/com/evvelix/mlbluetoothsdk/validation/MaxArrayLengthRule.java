/*
 * Checks whether a String array has no more entries than the limit set when the rule is built. An
 * array exactly at the limit passes.
 */
package com.evvelix.mlbluetoothsdk.validation;

import com.evvelix.mlbluetoothsdk.enums.ValidationRuleType;

final class MaxArrayLengthRule extends ValidationRule<String[]> {

    private int maxLength;

    public MaxArrayLengthRule(int maxLength) {
        ValidationRuleType ruleType = ValidationRuleType.AMAXLEN;
        this.maxLength = maxLength;
    }

    @Override
    public boolean isValid(Object value) {
        // A value that is not a String array throws ClassCastException, and a null value throws
        // NullPointerException when its length is read.
        String[] stringValue = (String[])value;
        return isWithinMaxLength(stringValue);
    }

    private boolean isWithinMaxLength(String[] strings) {
        return strings.length <= maxLength;
    }

}
