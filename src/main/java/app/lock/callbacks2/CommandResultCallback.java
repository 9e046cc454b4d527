/*
 * Routes the outcome of a Bluetooth SDK command to one of several handlers chosen by kind, passing
 * on the result as a String together with any exception.
 */
package app.lock.callbacks2;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.producttools.FactoryResetManager;

public final class CommandResultCallback implements MLCommandCallback {
    // Selects which handler receives the result.
    public final int kind;

    public CommandResultCallback(int i) {
        this.kind = i;
    }

    @Override
    public final void result(Object obj, Exception exc) {
        switch (this.kind) {
            case 0:
                // The result is ignored.
                String str = (String) obj;
                return;
            case 1:
                // The cast throws ClassCastException for a non-String result before the SDK
                // handler runs; a null result passes through.
                MLProduct.handleCommandResult((String) obj, exc);
                return;
            case 2:
                MLProduct.onCommandResult((String) obj, exc);
                return;
            default:
                // Every kind other than 0, 1 and 2 lands here, negative values included.
                FactoryResetManager.dispatchStoreStatus((String) obj, exc);
                return;
        }
    }
}
