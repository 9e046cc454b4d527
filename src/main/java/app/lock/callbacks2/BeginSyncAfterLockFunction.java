/*
 * Runs after the fetch branch of startFirmwareUpdate has produced counters, whatever their values.
 * It starts the firmware update as a Completable from StartFirmwareUpdate and emits one Unit when
 * that completes. It then maps that Unit to syncWorkflow(false) through SyncWithoutUpdateFunction.
 */
package app.lock.callbacks2;

import app.firmware.StartFirmwareUpdate;

import com.evvelix.home.mlhome.data.model.Lock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BeginSyncAfterLockFunction extends Lambda implements Function1 {
    public final ConnectedProduct product;

    public BeginSyncAfterLockFunction(ConnectedProduct connectedProduct) {
        super(1);
        this.product = connectedProduct;
    }

    @Override
    public final Object invoke(Object p0) {
        Intrinsics.checkNotNullParameter((Lock.Counters) p0, "it");
        ConnectedProduct connectedProduct = this.product;
        Intrinsics.checkNotNullParameter(connectedProduct, "<this>");
        StartFirmwareUpdate startFirmwareUpdate = new StartFirmwareUpdate(connectedProduct);
        io.reactivex.Completable deferred = io.reactivex.Completable.create(startFirmwareUpdate);
        io.reactivex.Observable just = io.reactivex.Observable.just(Unit.INSTANCE);
        // andThen holds the Unit back until the firmware Completable completes, so the sync never
        // starts before the update, and an update error skips the sync.
        io.reactivex.Observable sequence = deferred.andThen(just);
        SyncWithoutUpdateFunction syncWithoutUpdate = new SyncWithoutUpdateFunction(connectedProduct);
        return sequence.flatMap(new SwitchedRequestFunction(0, syncWithoutUpdate));
    }
}
