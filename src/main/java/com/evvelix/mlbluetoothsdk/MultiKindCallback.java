/*
 * Packs a kind and three untyped slots into one command callback. On result, it casts the slots
 * back according to kind and hands them, with the result and error, to a static handler.
 */
package com.evvelix.mlbluetoothsdk;

import com.evvelix.mlbluetoothsdk.lockstate.MechanismOptions;
import com.evvelix.mlbluetoothsdk.producttools.ProductManager;
import com.evvelix.mlbluetoothsdk.producttools.ProductTimeManager;

import java.util.Date;

public final class MultiKindCallback implements MLCommandCallback {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object owner;

    /**
     * Fixes kind 1, the firmware counter path, so the slots must hold a ProductManager, an Integer
     * counter and an MLProduct.
     */
    public MultiKindCallback(ProductManager productManager, Integer counter, MLProduct product) {

        this.kind = 1;
        this.target = productManager;
        this.argument = counter;
        this.owner = product;
    }

    public MultiKindCallback(Object owner, Object target, MLCommandCallback argument, int kind) {

        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void result(Object result, Exception error) {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        Object owner = this.owner;
        // Kind 0 expects an MLProduct owner, a MechanismOptions target and an Integer result; any
        // kind but 0 or 1 expects a ProductTimeManager owner and a Date target and result. A
        // mismatched slot throws ClassCastException.
        switch(kind) {

            case 0:
                MLProduct.handleMechanismResult((MLProduct)owner, (MechanismOptions)target, (MLCommandCallback)argument, (Integer)result, error);
                return;
            case 1:
                ProductManager.dispatchFirmwareCounterResult((ProductManager)target, (Integer)argument, (MLProduct)owner, (Integer)result, error);
                return;
            default:
                ProductTimeManager.onTimeWritten((ProductTimeManager)owner, (Date)target, (MLCommandCallback)argument, (Date)result, error);
        }
    }
}
