/*
 * Holder class with no members; the private constructor blocks instantiation.
 */
package com.evvelix.mlbluetoothsdk;

public final class ResourceIds {
    private ResourceIds() {
        // private constructor
    }
}
