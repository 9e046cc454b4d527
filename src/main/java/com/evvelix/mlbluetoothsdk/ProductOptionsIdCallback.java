/*
 * Holds the same command id, options, product and callback as ProductOptionsCallback, but sends
 * the string result to MLProduct.handleOptionsIdResult instead.
 */
package com.evvelix.mlbluetoothsdk;

import com.evvelix.mlbluetoothsdk.lockstate.MechanismOptions;

public final class ProductOptionsIdCallback implements MLCommandCallback {
    public final MLProduct product;
    public final MechanismOptions options;
    public final MLCommandCallback callback;
    public final int commandId;

    public ProductOptionsIdCallback(int commandId, MLCommandCallback callback, MLProduct product, MechanismOptions options) {

        this.product = product;
        this.options = options;
        this.callback = callback;
        this.commandId = commandId;
    }

    @Override
    public final void result(Object result, Exception error) {
        int id = this.commandId;
        // A null result passes the cast; any non-String result throws here.
        String value = (String) result;
        MLProduct.handleOptionsIdResult(id, callback, product, options, error, value);
    }
}
