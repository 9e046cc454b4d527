/*
 * Attaches a ProductManager to an MLProduct and exposes it. bluetoothDown keeps the product's
 * existing manager or, through withManager, attaches a new one built from that product, then
 * stores the firmware version on it; getManager and hasManager read the instance field. Every
 * method also advances two class-wide counters shared by all instances (mod 128), and some return
 * only for one counter parity.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.MLProduct;

public class MLProductBase {
    // Counters updated by the control-flow bookkeeping in every method
    private static int stateCounter = 1;
    private static int parityCounter = 0;
    /**
     * Stays null until withManager assigns it; hasManager reports exactly this null check.
     */
    public ProductManager manager;

    public static MLProduct bluetoothDown(MLProduct product, int firmwareVersion) {
        int i = parityCounter;
        // From the initial counters (parity 0) this sets stateCounter to 99.
        stateCounter = (i + 99) % 128;
        if (product == null) {
            int i2 = i & 95;
            int i3 = (i ^ 95 | i2) << 1;
            int i4 = -(~i2 & (i | 95));
            // (a & b) + (a | b) equals a + b, so this is (parity + 95) % 128; with parity 0 it
            // gives 95.
            stateCounter = ((i3 & i4) + (i3 | i4)) % 128;
            return null;
        }
        if (product.manager != null) {
            product.manager.firmwareVersion = firmwareVersion;
            int i5 = stateCounter;
            int i6 = i5 & 111;
            // i7 equals stateCounter + 111; from 99 that is 210, stored as 82, which is even, so
            // the product is returned.
            int i7 = i6 + (i5 ^ 111 | i6);
            parityCounter = i7 % 128;
            if (i7 % 2 != 0) {
                throw null;
            }
            return product;
        }
        // Reached only when the product has no manager; the new manager is built from this same
        // product before being attached.
        MLProduct attached = withManager(product, new ProductManager(product));
        attached.manager.firmwareVersion = firmwareVersion;
        int i8 = stateCounter;
        parityCounter = (-2 - ~((i8 ^ 14) + ((i8 & 14) << 1))) % 128;
        return attached;
    }

    private static MLProduct withManager(MLProduct product, ProductManager productManager) {
        int i = parityCounter;
        int i1 = i ^ 11;
        stateCounter = (((i & 11 | i1) << 1) - i1) % 128;
        product.manager = productManager;
        // Overwrites the update above: i2 is parity + 110, and stateCounter ends as (parity + 109)
        // % 128.
        int i2 = ((i | 110) << 1) - (i ^ 110);
        stateCounter = (~i2 + (i2 << 1)) % 128;
        return product;
    }

    public ProductManager getManager() {
        int i = parityCounter;
        ProductManager productManager = this.manager;
        int i2 = (i ^ 94) + ((i & 94) << 1) - 1;
        stateCounter = i2 % 128;
        // i2 is parity + 93, so parity 0 gives 93, which is odd, and the field is returned.
        if (i2 % 2 == 0) {
            // Deliberately raises an ArithmeticException
            int trap = 86 / 0;
        }
        return productManager;
    }

    public Boolean hasManager() {
        boolean present;
        int i = stateCounter;
        int i2 = i & 57;
        int i3 = i ^ 57 | i2;
        int i5 = (((i2 | i3) << 1) - (i2 ^ i3)) % 128;
        parityCounter = i5;
        if (this.manager != null) {
            int i6 = (i5 | 69) << 1;
            int i7 = -(i5 & ~69 | ~i5 & 69);
            int i8 = (((i6 | i7) << 1) - (i6 ^ i7)) % 128;
            stateCounter = i8;
            int i9 = i8 & 55;
            int i10 = -(-(i8 | 55));
            parityCounter = ((i9 ^ i10) + ((i9 & i10) << 1)) % 128;
            present = true;
        } else {
            int i12 = i & 119;
            int i13 = i ^ 119 | i12;
            parityCounter = ((i12 ^ i13) + ((i13 & i12) << 1)) % 128;
            present = false;
        }
        Boolean valueOf = Boolean.valueOf(present);
        // An odd sum returns the Boolean; an even sum takes the throwing branch.
        int i14 = parityCounter + 77;
        stateCounter = i14 % 128;
        if (i14 % 2 == 0) {
            throw null;
        }
        return valueOf;
    }
}
