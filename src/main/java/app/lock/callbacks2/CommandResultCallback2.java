/*
 * Receives the result of a Bluetooth command for a ConnectedProduct: an error only has its stack
 * trace printed, while a success bumps the stored unlock count through incrementUnlockCount.
 */
package app.lock.callbacks2;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;

import kotlin.jvm.internal.Intrinsics;

public final class CommandResultCallback2 implements MLCommandCallback {
    public final ConnectedProduct product;

    public CommandResultCallback2(ConnectedProduct connectedProduct) {
        this.product = connectedProduct;
    }

    @Override
    public final void result(Object obj, Exception exc) {
        ConnectedProduct connectedProduct = this.product;
        Intrinsics.checkNotNullParameter(connectedProduct, "this$0");
        if (exc != null) {
            exc.printStackTrace();
        } else {
            connectedProduct.incrementUnlockCount();
        }
    }
}
