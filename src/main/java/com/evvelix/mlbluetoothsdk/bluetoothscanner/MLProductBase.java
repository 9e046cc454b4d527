/*
 * Holds a product's ProductManager and SDK, and offers static helpers that attach them.
 * GattCallback calls setSdk while resolving a product that has no SDK yet. resolveProduct, by
 * contrast, sets only the manager's firmware version and leaves the SDK untouched.
 */
package com.evvelix.mlbluetoothsdk.bluetoothscanner;

import com.evvelix.mlbluetoothsdk.MLBluetoothSDK;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.producttools.ProductManager;

import java.util.Objects;

public class MLProductBase {

    public ProductManager manager;
    protected MLBluetoothSDK sdk;
    /**
     * An existing manager is reused and given the SDK. Otherwise a new manager is created, and a
     * null SDK throws NullPointerException "SDK is null" only in that branch.
     */
    protected static MLProduct setSdk(MLProduct product, MLBluetoothSDK sdk,int firmwareVersion){
        product.sdk = sdk;
        product.firmwareVersion=firmwareVersion;
        if(product.manager != null){
            product.manager.setSdk(sdk);
        }else {
            product.manager = new ProductManager(product);
            product.manager.setSdk(Objects.requireNonNull(product.sdk, "SDK is null"));
        }
        return product;
    }

    /**
     * A null product gives null. Otherwise the advertised firmware version is stored on the
     * product's manager, made first if the product has none, and the same product is returned.
     */
    public static MLProduct resolveProduct(MLProduct product, int firmwareVersion) {
        if (product == null) {
            return null;
        }
        if (product.manager == null) {
            product.manager = new ProductManager(product);
        }
        product.manager.firmwareVersion = firmwareVersion;
        return product;
    }

    public ProductManager getManager() {
        return manager;
    }

    public Boolean hasManager(){
        return manager != null;
    }

    public Boolean hasSDK(){
        return (sdk != null);
    }

    public MLBluetoothSDK getSdk() {
        return sdk;
    }
}
