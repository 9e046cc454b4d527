package com.evvelix.mlbluetoothsdk.enums;

/**
 * Kind of refused wireless access recorded by an audit entry. No entry parser fills it yet, so it has no constants.
 */
public enum MLInvalidAccessType {
}
