/*
 * Runs as a one-argument callback that ignores its input. Unless a firmware update is in progress,
 * it restarts the repository's lock checker and then has the Bluetooth SDK send its cached audit
 * events.
 */
package app.lock.query;

import firmware.update.FirmwareUpdateListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CachedAuditSender extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final LockRepository repository;

    public CachedAuditSender(LockRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public final Unit invoke(Unit it) {
        FirmwareUpdateListener firmwareUpdateListener = this.repository.firmwareListener;
        // A missing listener counts as "not updating", so the work runs. While an update is in
        // progress nothing is started or sent.
        if (firmwareUpdateListener == null || !firmwareUpdateListener.isUpdating()) {
            this.repository.startLockChecker();
            this.repository.bluetoothSdk.sendCachedAuditEvents();
        }
        return Unit.INSTANCE;
    }
}
