package com.evvelix.mlbluetoothsdk.validation;

/**
 * A rule checking one integer setting value.
 */
public abstract class IntegerValidationRule extends ValidationRule {
    protected final Integer value;

    public IntegerValidationRule(Integer value) {
        this.value = value;
    }
}
