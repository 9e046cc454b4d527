package com.evvelix.mlbluetoothsdk.enums;

/**
 * Kind of wrong passcode recorded by an audit entry. No entry parser fills it yet, so it has no constants.
 */
public enum MLInvalidPasscodeType {
}
