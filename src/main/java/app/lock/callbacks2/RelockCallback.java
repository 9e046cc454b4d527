/*
 * Handles a relock result by type: 0 ignores it, 1 passes message and error to
 * MLProduct.handleCommandResult, and any other value logs a warning through ProductManager.
 */
package app.lock.callbacks2;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.producttools.ProductManager;

public final class RelockCallback implements MLCommandCallback {
    public final int type;

    public RelockCallback(int type) {
        this.type = type;
    }

    @Override
    public final void result(Object obj, Exception exc) {
        int type = this.type;
        // The cast runs before the switch, so a non-String result throws even for type 0.
        String message = (String) obj;
        switch (type) {
            case 0:
                // The relock result is ignored.
                break;
            case 1:
                MLProduct.handleCommandResult(message, exc);
                break;
            default:
                ProductManager.logWarning(message, exc);
                return;
        }
    }
}
