/*
 * Maps a numeric SKU to its ProductType through a fixed table of known SKUs.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.enums.ProductType;

public class ProductHelper {

    /**
     * Several SKUs share one type; for example, 42739 and 42741 both give portableLockBox, while
     * 42740 gives wallMountLockBox.
     */
    public static ProductType productTypeFromSku(int sku) {
        switch (sku) {
            case 33914:
            case 49017:
            case 49795:
            case 37608:
            case 35001:
            case 31630:
                return ProductType.indoorPadlock;
            case 33234:
            case 36713:
            case 36714:
            case 37609:
            case 36763:
            case 49018:
            case 49796:
                return ProductType.outdoorPadlock;
            case 42739:
            case 42741:
                return ProductType.portableLockBox;
            case 42740:
            case 42742:
                return ProductType.wallMountLockBox;
            case 60340:
                return ProductType.highSecurityPadlock;
            case 60890:
            case 61387:
                return ProductType.relay;
            case 67443:
                return ProductType.deadbolt;
            // Any SKU not listed, including 0 or a negative value, yields null, so callers must
            // check the result before using it.
            default:
                return null;
        }
    }

}
