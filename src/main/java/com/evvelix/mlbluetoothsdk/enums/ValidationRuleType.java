package com.evvelix.mlbluetoothsdk.enums;

/**
 * Kinds of memory validation rule, named like the markers of a setting's Validation string.
 */
public enum ValidationRuleType {
    MIN,
    AMAXLEN
}
