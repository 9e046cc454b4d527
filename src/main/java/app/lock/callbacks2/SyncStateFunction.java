/*
 * Builds the save for each signal on ConnectedProduct's syncSubject. It takes the object returned
 * by Lock.copy$default for the product's lock and adjusts it from the Bluetooth side. It returns
 * the Completable from lockRepository.saveLock, which the subject's flatMapCompletable subscribes
 * to.
 */
package app.lock.callbacks2;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.mlbluetoothsdk.lockstate.LockState;

import app.lock.util.LockUtils;
import app.lock.query.LockRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SyncStateFunction extends Lambda implements Function1 {
    public final ConnectedProduct product;

    public SyncStateFunction(ConnectedProduct connectedProduct) {
        super(1);
        this.product = connectedProduct;
    }

    @Override
    public final Object invoke(Object p0) {
        Intrinsics.checkNotNullParameter((Unit) p0, "it");
        ConnectedProduct connectedProduct = this.product;
        boolean inBootLoaderMode = connectedProduct.inBootLoaderMode;
        LockRepository lockRepository = connectedProduct.lockRepository;
        io.reactivex.Completable completable;
        // Bootloader status is written only while the product is in bootloader mode and its state
        // is visible. Bootloader mode with a hidden state falls to the else branch and gets the
        // normal lock-state merge.
        if (inBootLoaderMode && connectedProduct.state().isVisible()) {
            completable = lockRepository.saveLock(LockUtils.withBootloaderStatus(Lock.copy$default(connectedProduct.lock, null, null, null, null, null, null, 16777215)));
        } else {
            Lock copy = Lock.copy$default(connectedProduct.lock, null, null, null, null, null, null, 16777215);
            LockState lockState = connectedProduct.state();
            Intrinsics.checkNotNullExpressionValue(lockState, "state(...)");
            completable = lockRepository.saveLock(LockUtils.applyLockState(copy, lockState));
        }
        return completable;
    }
}
