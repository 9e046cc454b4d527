/*
 * Handles an SDK command result by kind. Kind 0 increments the unlock count of a ConnectedProduct
 * on success, and kind 1 completes or fails a CompletableEmitter. Other kinds pass the MLProduct,
 * the Integer value and the exception to ProductManager.dispatchLockCounterIndexUpdate.
 */
package app.lock.callbacks2;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.producttools.ProductManager;

/**
 * target's type depends on kind: a ConnectedProduct for 0, a CompletableEmitter for 1, an MLProduct
 * otherwise. A wrong pairing throws ClassCastException.
 */
public final class WriteResultCallback implements MLCommandCallback {
    // Selects which callback body runs in result().
    public final int kind;
    public final Object target;

    public WriteResultCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void result(Object obj, Exception exc) {
        switch (this.kind) {
            case 0:
                ConnectedProduct connectedProduct = (ConnectedProduct) this.target;
                String str = (String) obj;
                // A failed result is dropped without touching the count, so only successes are
                // counted.
                if (exc != null) {
                    MLHomeApp companion = MLHomeApp.Companion;
                } else {
                    connectedProduct.incrementUnlockCount();
                }
                return;
            case 1:
                io.reactivex.CompletableEmitter completionCallback = (io.reactivex.CompletableEmitter) this.target;
                String str2 = (String) obj;
                // An exception fails the emitter and skips the success log, so each result call
                // gives the emitter exactly one terminal signal.
                if (exc != null) {
                    MLHomeApp companion2 = MLHomeApp.Companion;
                    completionCallback.onError(exc);
                    return;
                }
                MLHomeApp companion3 = MLHomeApp.Companion;
                MLHomeApp.AppUtils.logMessage("ConnectedProduct", "Write Success");
                completionCallback.onComplete();
                return;
            default:
                // The result is cast to Integer here, while kinds 0 and 1 cast it to String; a
                // mismatched type throws ClassCastException.
                ProductManager.dispatchLockCounterIndexUpdate((MLProduct) this.target, (Integer) obj, exc);
                return;
        }
    }
}
