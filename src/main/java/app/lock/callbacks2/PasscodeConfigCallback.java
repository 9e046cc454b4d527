/*
 * Handles an SDK command result by kind. Kind 0 starts a counter-sync chain: it stores the lock's
 * public config value read from the device, then reads the primary passcode counter through
 * PrimaryCounterCallback. That callback may in turn read the secondary counter. The
 * CompletableEmitter passed along is completed by whichever step ends the chain, or failed by the
 * first step that receives an exception. Other kinds hand the manager, the runnable and the String
 * result to ProductManager.handleSessionResult.
 */
package app.lock.callbacks2;

import app.lock.util.LockFeature;
import app.lock.util.LockUtils;
import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.producttools.ProductManager;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PasscodeConfigCallback implements MLCommandCallback {
    // Selects which callback body runs in result().
    public final int kind;
    public final Object first;
    public final Object second;

    public PasscodeConfigCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void result(Object obj, Exception exc) {
        switch (this.kind) {
            case 0:
                final io.reactivex.CompletableEmitter completionCallback = (io.reactivex.CompletableEmitter) this.first;
                final ConnectedProduct connectedProduct = (ConnectedProduct) this.second;
                final Integer num = (Integer) obj;
                if (exc != null) {
                    MLHomeApp companion = MLHomeApp.Companion;
                    completionCallback.onError(exc);
                    return;
                }
                MLHomeApp companion2 = MLHomeApp.Companion;
                MLHomeApp.AppUtils.logMessage("CP", "Read config: " + num);
                int i = connectedProduct.lock.counters.publicConfig;
                // The stored config is replaced whenever the read value differs, up or down, and
                // syncSubject then signals the change. A null read with no exception reaches
                // checkNotNull and throws NullPointerException.
                if (num == null || num.intValue() != i) {
                    Lock.Counters counters = connectedProduct.lock.counters;
                    Intrinsics.checkNotNull(num);
                    counters.publicConfig = num;
                    connectedProduct.syncSubject.onNext(Unit.INSTANCE);
                }
                if (LockUtils.hasFeature(connectedProduct.lock, LockFeature.HAS_PRIMARY_CODE)) {
                    // Kind 0 selects the counter-handling branch of PrimaryCounterCallback, which
                    // keeps the same emitter and product.
                    connectedProduct.readPrimaryPasscodeCounter(new PrimaryCounterCallback(completionCallback, connectedProduct, 0));
                    return;
                } else {
                    completionCallback.onComplete();
                    return;
                }
            default:
                ProductManager.handleSessionResult((ProductManager) this.first, (Runnable) this.second, (String) obj, exc);
                return;
        }
    }
}
