package com.evvelix.mlbluetoothsdk.security.enums;

/**
 * Kind of failure a CryptoException carries. Nothing raises one yet, so it has no constants.
 */
public enum CryptoError {
}
