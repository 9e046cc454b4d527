/*
 * Decides what follows a device-update request for one lock. A Bluetooth lock whose request holds
 * any AutoRelockDelay, PrimaryCode or SecondaryCode1 to SecondaryCode5 update fetches the
 * settings-update details for that lock. It picks the lock's entry with FindLockByIdLambda and
 * hands it to LockUpdateHandler. In every other case the lock state is stored through lockDao, and
 * the lock is emitted via ConstantLockLambda.
 */
package app.lock.query;

import app.lock.functions.FunctionAdapter;
import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.data.model.enums.UpdateType;

import java.util.Collection;

import app.api.model.DeviceIdsRequest;
import app.api.model.DeviceUpdateRequest2;
import app.api.VaultApi;

public final class PendingUpdateLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String val$token;
    public final LockRepository this$0;
    public final DeviceUpdateRequest2 val$updates;

    public PendingUpdateLambda(DeviceUpdateRequest2 updates, LockRepository repo, String token) {
        super(1);
        this.val$updates = updates;
        this.this$0 = repo;
        this.val$token = token;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Lock) obj, "lock");
        LockRepository lockRepository = this.this$0;
        if (((Lock) obj).isBluetoothLock) {
            Iterable<DeviceUpdateRequest2.DeviceUpdate> deviceUpdates = (Iterable) this.val$updates.getDeviceUpdates();
            // An empty collection goes straight to the plain save below, while an iterable that is
            // not a Collection is still walked.
            if (!(deviceUpdates instanceof Collection) || !((Collection) deviceUpdates).isEmpty()) {
                for (DeviceUpdateRequest2.DeviceUpdate deviceUpdate : deviceUpdates) {
                    UpdateType updateType = deviceUpdate.getUpdateType();
                    io.reactivex.Observable tickObservable = LockRepository.tickObservable;
                    lockRepository.getClass();
                    // Updates of other types are skipped. For example, in [name, PrimaryCode] the
                    // name is passed over and PrimaryCode triggers the details call.
                    if (updateType != UpdateType.AutoRelockDelay && updateType != UpdateType.PrimaryCode
                            && updateType != UpdateType.SecondaryCode1 && updateType != UpdateType.SecondaryCode2
                            && updateType != UpdateType.SecondaryCode3 && updateType != UpdateType.SecondaryCode4
                            && updateType != UpdateType.SecondaryCode5) {
                        continue;
                    }
                    String token = this.val$token;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(token, "$token");
                    // The details request names only this lock's GUID, using the token captured at
                    // construction.
                    DeviceIdsRequest request = new DeviceIdsRequest(new String[]{((Lock) obj).getLockGUID()});
                    io.reactivex.Observable pending = VaultApi.ApiDefaults.callSettingsUpdateDetails(lockRepository.apiService.mobileApiClient, token, request);
                    FunctionAdapter mapAdapter = new FunctionAdapter(6, new FindLockByIdLambda((Lock) obj));
                    pending.getClass();
                    io.reactivex.Observable mapped = pending.map(mapAdapter);
                    // The loop returns on the first qualifying update, so at most one details call
                    // is made, however many qualifying updates there are.
                    return mapped.flatMap(new FunctionAdapter(5, new LockUpdateHandler((Lock) obj, lockRepository)));
                }
            }
        }
        // Reached by non-Bluetooth locks, by empty update lists, and by lists with none of the
        // seven types.
        io.reactivex.Observable saved = lockRepository.lockDao.observeLockState((Lock) obj).toObservable();
        return saved.flatMap(new FunctionAdapter(4, new ConstantLockLambda((Lock) obj)));
    }
}
