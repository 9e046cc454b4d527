package com.evvelix.mlbluetoothsdk.validation;

import com.evvelix.mlbluetoothsdk.enums.ProductType;

/**
 * How a product is factory reset: the deadbolt's multi-session reset or the legacy single-session
 * key replacement.
 */
public enum LockResetType {
    deadbolt,
    legacy;

    /**
     * Returns null for an unknown (null) product type, which has no reset.
     */
    public static LockResetType forProductType(ProductType productType) {
        if (productType == null) {
            return null;
        }
        return productType == ProductType.deadbolt ? deadbolt : legacy;
    }
}
