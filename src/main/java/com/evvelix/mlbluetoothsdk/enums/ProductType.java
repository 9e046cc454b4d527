package com.evvelix.mlbluetoothsdk.enums;

/**
 * Kind of product, derived from the SKU in its advertisement; it selects the memory map.
 */
public enum ProductType {
    indoorPadlock,
    outdoorPadlock,
    portableLockBox,
    wallMountLockBox,
    highSecurityPadlock,
    relay,
    deadbolt
}
