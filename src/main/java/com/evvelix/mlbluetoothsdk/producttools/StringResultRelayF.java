/*
 * Command callback that forwards a String result and any exception to ProductManager.logAlert.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;

public final class StringResultRelayF implements MLCommandCallback {
    @Override
    public final void result(Object obj, Exception exc) {
        ProductManager.logAlert((String) obj, exc);
    }
}
