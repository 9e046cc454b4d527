/*
 * Final step of the passcode-counter sync. It stores the secondary counter read from the device
 * when that value is higher than the stored one, then completes the emitter. If the read returns
 * an exception, it fails the emitter instead.
 */
package app.lock.callbacks2;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SecondaryCounterCallback implements MLCommandCallback {
    public final io.reactivex.CompletableEmitter completionCallback;
    public final ConnectedProduct connectedProduct;

    public SecondaryCounterCallback(ConnectedProduct connectedProduct, io.reactivex.CompletableEmitter completionCallback) {
        this.completionCallback = completionCallback;
        this.connectedProduct = connectedProduct;
    }

    @Override
    public final void result(Object obj, Exception exc) {
        final Integer num = (Integer) obj;
        final io.reactivex.CompletableEmitter completionCallback = this.completionCallback;
        final ConnectedProduct connectedProduct = this.connectedProduct;
        if (exc != null) {
            MLHomeApp companion = MLHomeApp.Companion;
            completionCallback.onError(exc);
            return;
        }
        MLHomeApp companion2 = MLHomeApp.Companion;
        MLHomeApp.AppUtils.logMessage("CP", "Read sec: " + num);
        // A null value with no exception throws NullPointerException here.
        Intrinsics.checkNotNull(num);
        int intValue = num.intValue();
        Lock.Counters counters = connectedProduct.lock.counters;
        // Equal or lower reads leave the stored value alone: with 3 stored, a read of 3 changes
        // nothing and syncSubject stays silent.
        if (intValue > counters.secondaryCode) {
            counters.secondaryCode = num;
            connectedProduct.syncSubject.onNext(Unit.INSTANCE);
        }
        completionCallback.onComplete();
    }
}
