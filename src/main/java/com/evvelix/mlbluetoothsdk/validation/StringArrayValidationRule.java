package com.evvelix.mlbluetoothsdk.validation;

/**
 * A rule checking a code given as its keystrokes, one string per key.
 */
public abstract class StringArrayValidationRule extends ValidationRule {
    protected final String[] value;

    public StringArrayValidationRule(String[] value) {
        this.value = value;
    }
}
