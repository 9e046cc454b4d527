/*
 * Carries a command id, mechanism options, product and caller callback so that a string command
 * result can be passed along with them to MLProduct.handleOptionsResult.
 */
package com.evvelix.mlbluetoothsdk;

import com.evvelix.mlbluetoothsdk.lockstate.MechanismOptions;

public final class ProductOptionsCallback implements MLCommandCallback {
    public final MLProduct product;
    public final int commandId;
    public final MechanismOptions options;
    public final MLCommandCallback callback;

    public ProductOptionsCallback(int commandId, MLCommandCallback callback, MLProduct product, MechanismOptions options) {

        this.product = product;
        this.commandId = commandId;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public final void result(Object result, Exception error) {
        // The error comes before the result in this handler's argument order.
        MLProduct.handleOptionsResult(commandId, callback, product, options, error, (String) result);
    }
}
