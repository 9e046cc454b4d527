/*
 * Forwards a command result to one of three static handlers picked by the kind fixed at
 * construction: 0 goes to MLProduct, 1 to FactoryResetManager, and any other value to
 * ProductManager's emergency log.
 */
package com.evvelix.mlbluetoothsdk;

import com.evvelix.mlbluetoothsdk.producttools.FactoryResetManager;
import com.evvelix.mlbluetoothsdk.producttools.ProductManager;

public final class KindSwitchCallback implements MLCommandCallback {
    public final int kind;

    public KindSwitchCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void result(Object result, Exception error) {
        int kind = this.kind;
        // A non-String result throws here, before any handler runs.
        String value = (String) result;
        switch (kind) {

            case 0:
                MLProduct.handleCommandResult(value, error);
                break;
            case 1:
                FactoryResetManager.dispatchStoreStatus(value, error);
                break;
            default:
                ProductManager.logEmergency(value, error);
        }
    }
}
