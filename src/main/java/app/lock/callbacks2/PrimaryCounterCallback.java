/*
 * Handles the result of an SDK command that yields an Integer. Kind 0 is the middle step of the
 * passcode-counter sync started by PasscodeConfigCallback: it raises the stored primary counter
 * when the device reports a higher value. It then either continues to the secondary counter or
 * completes the emitter. Other kinds forward the manager, the product, the value and the exception
 * to ProductManager.handleAuditCounterResult.
 */
package app.lock.callbacks2;

import app.lock.util.LockFeature;
import app.lock.util.LockUtils;
import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.producttools.ProductManager;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PrimaryCounterCallback implements MLCommandCallback {
    // Selects which callback body runs in result().
    public final int kind;
    public final Object first;
    public final MLProduct product;

    /**
     * The kind comes last in this constructor, unlike the other kind-based callbacks in this
     * package.
     */
    public PrimaryCounterCallback(Object obj, MLProduct mLProduct, int i) {
        this.kind = i;
        this.first = obj;
        this.product = mLProduct;
    }

    @Override
    public final void result(Object obj, Exception exc) {
        switch (this.kind) {
            case 0:
                final io.reactivex.CompletableEmitter completionCallback = (io.reactivex.CompletableEmitter) this.first;
                // Kind 0 needs product to be a ConnectedProduct; any other MLProduct throws
                // ClassCastException here.
                final ConnectedProduct connectedProduct = (ConnectedProduct) this.product;
                final Integer num = (Integer) obj;
                if (exc != null) {
                    MLHomeApp companion = MLHomeApp.Companion;
                    completionCallback.onError(exc);
                    return;
                }
                MLHomeApp companion2 = MLHomeApp.Companion;
                MLHomeApp.AppUtils.logMessage("CP", "Read pc: " + num);
                Intrinsics.checkNotNull(num);
                int intValue = num.intValue();
                Lock.Counters counters = connectedProduct.lock.counters;
                // The counter only moves up: with 5 stored, a read of 7 stores 7 and signals
                // syncSubject, while a read of 4 keeps 5 and signals nothing.
                if (intValue > counters.primaryCode) {
                    counters.primaryCode = num;
                    connectedProduct.syncSubject.onNext(Unit.INSTANCE);
                }
                if (LockUtils.hasFeature(connectedProduct.lock, LockFeature.HAS_SECONDARY_CODES)) {
                    connectedProduct.readSecondaryPasscodeCounter(new SecondaryCounterCallback(connectedProduct, completionCallback));
                    return;
                } else {
                    completionCallback.onComplete();
                    return;
                }
            default:
                ProductManager productManager = (ProductManager) this.first;
                ProductManager.handleAuditCounterResult(productManager, this.product, (Integer) obj, exc);
                return;
        }
    }
}
