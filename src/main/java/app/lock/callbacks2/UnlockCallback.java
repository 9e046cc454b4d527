/*
 * Handles an unlock result by type: 0 ignores it, and any other value passes message and error to
 * FirmwareManager.logExceptionStatic.
 */
package app.lock.callbacks2;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.producttools.FirmwareManager;

public final class UnlockCallback implements MLCommandCallback {
    public final int type;

    public UnlockCallback(int type) {
        this.type = type;
    }

    @Override
    public final void result(Object obj, Exception exc) {
        int type = this.type;
        // Cast before the switch, so a non-String result throws even when type is 0.
        String message = (String) obj;
        switch (type) {
            case 0:
                // The unlock result is ignored.
                break;
            default:
                FirmwareManager.logExceptionStatic(message, exc);
                break;
        }
    }
}
