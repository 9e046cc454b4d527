/*
 * Ignores a command's result and only logs its error through Logger.debugException; a null error
 * returns at once, so success leaves no trace.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.utility.Logger;

final class ProductManagerCommandCallback implements MLCommandCallback {

    @Override
    public void result(Object result, Exception error) {
        handleCallback(error);
    }

    private void handleCallback(Exception error) {
        if (error == null) {
            return;
        }
        Logger.debugException(error);
    }

}
