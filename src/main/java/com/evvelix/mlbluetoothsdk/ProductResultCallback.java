/*
 * Stateless callback that passes a string command result and its error to
 * MLProduct.handleCommandResult.
 */
package com.evvelix.mlbluetoothsdk;

public final class ProductResultCallback implements MLCommandCallback {

    @Override
    public final void result(Object result, Exception error) {
        MLProduct.handleCommandResult((String) result, error);
    }
}
