/*
 * Command callback that forwards a String result and any exception to ProductManager.logCritical.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;

public final class StringResultRelayI implements MLCommandCallback {
    @Override
    public final void result(Object obj, Exception exc) {
        ProductManager.logCritical((String) obj, exc);
    }
}
