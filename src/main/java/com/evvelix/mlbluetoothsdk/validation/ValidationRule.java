/*
 * Base for one check; isValid reports whether its value passes.
 */
package com.evvelix.mlbluetoothsdk.validation;

public abstract class ValidationRule {
    public abstract boolean isValid();
}
