/*
 * Casts a reply to String and hands it, with its error, to the static ProductManager.logWarning.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;

public final class ProductNameCallback implements MLCommandCallback {
    @Override
    public void result(Object result, Exception error) {
        String str = (String) result;
        ProductManager.logWarning(str, error);
    }
}
