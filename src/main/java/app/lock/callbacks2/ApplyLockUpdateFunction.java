/*
 * Handles the answer to the lock-update fetch that startFirmwareUpdate runs when the lock has no
 * update commands. A failed answer becomes a VaultAppError. A successful one is searched for the
 * DeviceUpdate whose device id equals the lock's GUID. The product's lock is then replaced by the
 * Lock.copy$default result built with that match, the firmware status is saved, and the lock's
 * counters are emitted as a single-item Observable.
 */
package app.lock.callbacks2;

import app.api.model.ApiResponse;
import app.api.model.VaultAppError;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApplyLockUpdateFunction extends Lambda implements Function1 {
    public final ConnectedProduct product;

    public ApplyLockUpdateFunction(ConnectedProduct connectedProduct) {
        super(1);
        this.product = connectedProduct;
    }

    @Override
    public final Object invoke(Object p0) {
        try {
            ApiResponse apiResponse = (ApiResponse) p0;
            Intrinsics.checkNotNullParameter(apiResponse, "it");
            Lock.DeviceUpdate deviceUpdate = null;
            Object match = null;
            // The thrown error ends this step; in startFirmwareUpdate, onErrorResumeNext then
            // emits the lock's current counters in its place.
            if (!apiResponse.isSuccess()) {
                throw new VaultAppError(VaultAppErrorType.FAILED_UPDATE_SETTINGS_REQUEST, null, null, 6);
            }
            List list = (List) apiResponse.getData();
            ConnectedProduct connectedProduct = this.product;
            // A null list or no matching entry leaves deviceUpdate null, and that null goes to
            // both Lock.copy$default and updateFirmwareStatus.
            if (list != null) {
                for (Object next : list) {
                    if (Intrinsics.areEqual(((Lock.DeviceUpdate) next).getDeviceId(), connectedProduct.lock.lockGuid)) {
                        match = next;
                        break;
                    }
                }
                deviceUpdate = (Lock.DeviceUpdate) match;
            }
            connectedProduct.lock = Lock.copy$default(connectedProduct.lock, null, null, null, null, deviceUpdate, null, 14680063);
            String kmsId = connectedProduct.lock.kmsId;
            // kmsId must be set, or checkNotNull throws and the stream fails.
            Intrinsics.checkNotNull(kmsId);
            String lockGuid = connectedProduct.lock.lockGuid;
            connectedProduct.lockRepository.updateFirmwareStatus(kmsId, lockGuid, deviceUpdate);
            return io.reactivex.Observable.just(connectedProduct.lock.counters);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
