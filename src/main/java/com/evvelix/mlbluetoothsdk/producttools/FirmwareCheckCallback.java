/*
 * Hands a reply, cast to String, and its error to the static FirmwareManager.onDiscoveryStatic; it
 * holds no state, so any instance acts the same.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;

public final class FirmwareCheckCallback implements MLCommandCallback {

    @Override
    public void result(Object result, Exception error) {
        String serialNumber = (String) result;
        FirmwareManager.onDiscoveryStatic(serialNumber, error);
    }
}
