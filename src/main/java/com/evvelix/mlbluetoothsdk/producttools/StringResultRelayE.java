/*
 * Command callback that forwards a String result and any exception to ProductManager.logVerbose.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;

public final class StringResultRelayE implements MLCommandCallback {
    @Override
    public final void result(Object obj, Exception exc) {
        ProductManager.logVerbose((String) obj, exc);
    }
}
