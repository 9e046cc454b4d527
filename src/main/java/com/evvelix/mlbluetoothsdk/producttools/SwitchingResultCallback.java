/*
 * Command callback that routes its result by kind: kind 0 passes an Integer and the MLProduct
 * target to ProductManager.dispatchLockCounterIndexUpdate, and any other kind passes a Date and
 * the MLCommandCallback target to ProductTimeManager.onTimeReadAfterWrite.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;

import java.util.Date;

public final class SwitchingResultCallback implements MLCommandCallback {
    public final int kind;
    /**
     * Its runtime type must match kind, or the cast in result throws ClassCastException.
     */
    public final Object target;

    public SwitchingResultCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void result(Object obj, Exception exc) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ProductManager.dispatchLockCounterIndexUpdate((MLProduct) obj2, (Integer) obj, exc);
                return;
            default:
                ProductTimeManager.onTimeReadAfterWrite((MLCommandCallback) obj2, (Date) obj, exc);
                return;
        }
    }
}
