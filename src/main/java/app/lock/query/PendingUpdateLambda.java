package app.lock.query;

import adapters.FlatMapAdapter;
import adapters.MapAdapter;
import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.data.model.enums.UpdateType;

import java.util.Collection;

import model.DeviceUpdateRequest;
import app.api.model.DeviceUpdateRequest2;
import service.VaultApiService;

/**
 * Decides whether a lock must fetch its pending updates before it is saved and emitted.
 */
public final class PendingUpdateLambda extends Z6.l_2 implements Y6.l_2 {
    public final String val$token;
    public final LockRepository this$0;
    public final DeviceUpdateRequest2 val$updates;

    public PendingUpdateLambda(DeviceUpdateRequest2 updates, LockRepository repo, String token) {
        this.val$updates = updates;
        this.this$0 = repo;
        this.val$token = token;
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Z6.k_2.f((Lock) obj, "lock");
        LockRepository lockRepository = this.this$0;
        // Only Bluetooth locks are checked. All other locks go straight to the save at the end.
        if (((Lock) obj).isBluetoothLock) {
            Iterable<DeviceUpdateRequest2.DeviceUpdate> deviceUpdates = (Iterable) this.val$updates.getDeviceUpdates();
            if (!(deviceUpdates instanceof Collection) || !((Collection) deviceUpdates).isEmpty()) {
                for (DeviceUpdateRequest2.DeviceUpdate deviceUpdate : deviceUpdates) {
                    UpdateType updateType = deviceUpdate.getUpdateType();
                    z6.c_2 tickObservable = LockRepository.tickObservable;
                    lockRepository.getClass();
                    // Only relock-delay and code updates trigger the fetch. Other types are
                    // skipped.
                    if (updateType != UpdateType.AutoRelockDelay && updateType != UpdateType.PrimaryCode
                            && updateType != UpdateType.SecondaryCode1 && updateType != UpdateType.SecondaryCode2
                            && updateType != UpdateType.SecondaryCode3 && updateType != UpdateType.SecondaryCode4
                            && updateType != UpdateType.SecondaryCode5) {
                        continue;
                    }
                    String token = this.val$token;
                    Z6.k_2.e(token, "$token");
                    // The request lists only this lock's guid.
                    DeviceUpdateRequest request = new DeviceUpdateRequest(new String[]{((Lock) obj).lockGuid});
                    m6.q_2 pending = VaultApiService.DefaultImpls.fetchDeviceUpdates(lockRepository.apiClient.vaultApiService, token, request);
                    MapAdapter mapAdapter = new MapAdapter(6, new FindLockByIdLambda((Lock) obj));
                    pending.getClass();
                    m6.q_2 mapped = new z6.z_2<>(pending, mapAdapter);
                    // The method returns on the first qualifying update, so the fetch runs at most
                    // once however many updates qualify.
                    return mapped.k(new FlatMapAdapter(5, new LockUpdateHandler((Lock) obj, lockRepository)));
                }
            }
        }
        // This is reached when nothing qualifies, including an empty update list. The lock is
        // saved and emitted unchanged.
        m6.q_2 saved = lockRepository.lockDao.observeLockState((Lock) obj).f();
        return saved.k(new FlatMapAdapter(4, new ConstantLockLambda((Lock) obj)));
    }
}
