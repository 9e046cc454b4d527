/*
 * Counts a successful command on a ConnectedProduct by calling incrementUnlockCount once when the
 * result carries no exception; a failed result changes nothing.
 */
package app.lock.callbacks2;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.mlbluetoothsdk.MLCommandCallback;

public final class RefreshAfterResultCallback implements MLCommandCallback {
    public final ConnectedProduct connectedProduct;

    public RefreshAfterResultCallback(ConnectedProduct connectedProduct) {
        this.connectedProduct = connectedProduct;
    }

    @Override
    public final void result(Object obj, Exception exc) {
        // The cast runs before the exception check, so a non-String result throws
        // ClassCastException on either path.
        String str = (String) obj;
        ConnectedProduct connectedProduct = this.connectedProduct;
        if (exc != null) {
            MLHomeApp companion = MLHomeApp.Companion;
        } else {
            connectedProduct.incrementUnlockCount();
        }
    }
}
