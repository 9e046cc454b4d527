/*
 * Reconciles a lock's stored users with a fresh device user list. It reads the users stored for
 * the lock's guid and calls updateStatus for each stored entry of that lock whose user id is
 * missing from the list. It then saves every listed user through the sync service under the
 * captured user id. Invoked with Unit, it works synchronously and returns Unit.
 */
package app.lock.query;

import com.evvelix.home.mlhome.data.model.Lock;
import app.api.model.DeviceListItem;
import app.api.model.LockUserEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SyncLockUsersAction extends Lambda implements Function1 {
    public final LockRepository store;
    public final DeviceListItem userList;
    public final String userId;
    public final Lock lock;
    public SyncLockUsersAction(LockRepository store, Lock lock, DeviceListItem userList, String userId) {
        super(1);
        this.store = store;
        this.lock = lock;
        this.userList = userList;
        this.userId = userId;
    }

    @Override
    public final Object invoke(Object value) {
        Unit it = (Unit)value;
        LockRepository repository = this.store;
        LockUserRepository syncService = repository.syncService;
        LockUserDao dao = syncService.dao;
        Lock lock = this.lock;
        Flowable storedUsers = dao.findByGuid(lock.lockGuid);

        // blocks until the first list of stored lock users is emitted; an error is rethrown
        Object first = storedUsers.blockingFirst();

        // The first emission is taken as the full stored list; the cast fails if that emission is
        // not a List.
        Iterable entries = (Iterable) (List) first;
        ArrayList sinks = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entries, 10));
        Iterator entryIterator = entries.iterator();

        while(entryIterator.hasNext()) {
            LockUserEntry entry = (LockUserEntry)entryIterator.next();
            String deviceId = entry.getDeviceId();
            String lockGuid = lock.lockGuid;
            // Entries whose device id differs from the lock guid are left alone; areEqual treats
            // two nulls as equal.
            if (Intrinsics.areEqual(deviceId, lockGuid)) {
                boolean listed = false;
                for (DeviceListItem.DeviceListUser user : this.userList.getUsers()) {
                    if (Intrinsics.areEqual(user.getUserId(), entry.getUserId())) {
                        listed = true;
                        break;
                    }
                }

                // stored users of this lock that are no longer listed
                if (!listed) {
                    String entryUserId = entry.getUserId();
                    syncService.dao.updateStatus(lockGuid, entryUserId);
                }
            }

            sinks.add(Unit.INSTANCE);
        }

        // Saving comes after the status updates: for stored A and B with listed B and C, A gets
        // updateStatus, and then B and C are saved.
        for (DeviceListItem.DeviceListUser user : this.userList.getUsers()) {
            repository.syncService.saveLockUser(this.userId, user);
        }

        return Unit.INSTANCE;
    }


}
