package com.evvelix.mlbluetoothsdk.enums;

/**
 * Kind of temperature event recorded by an audit entry. No entry parser fills it yet, so it has no constants.
 */
public enum MLTemperatureEventType {
}
