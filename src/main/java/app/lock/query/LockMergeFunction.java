/*
 * Merges the server's device list into the stored locks. For each device it looks up the stored
 * Lock by GUID and the pending update by device ID, builds an owner or shared Lock through the
 * repository, and inserts or updates it. It then refreshes lock info when the BLE unlock mode
 * changed and saves every user of the device. Afterwards it deletes each lock from previousState
 * whose GUID the server no longer reports, and it emits the new locks in server order.
 */
package app.lock.query;

import app.api.model.DeviceListItem;
import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.data.model.enums.BleUnlockType;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LockMergeFunction extends Lambda implements Function1 {
    /**
     * Stored locks searched for each device's existing entry. A null match means the device is
     * new.
     */
    public final List<Lock> existingLocks;
    public final LockRepository repository;
    /**
     * Only the first element is read: the locks known before this sync, used to find removals and
     * to detect that every lock disappeared.
     */
    public final Pair<List<Lock>, String> previousState;

    public LockMergeFunction(List<Lock> list, LockRepository lockRepository, Pair<? extends List<Lock>, String> pair) {
        super(1);
        this.existingLocks = list;
        this.repository = lockRepository;
        this.previousState = (Pair<List<Lock>, String>) (Pair) pair;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair locksAndUpdates = (Pair) obj;
        Intrinsics.checkNotNullParameter(locksAndUpdates, "locksAndUpdates");
        Object first = locksAndUpdates.getFirst();
        Intrinsics.checkNotNullExpressionValue(first, "<get-first>(...)");
        List<DeviceListItem> deviceList = (List) first;
        // The update list may be null, and then every device gets a null update.
        List<Lock.DeviceUpdate> deviceUpdates = (List) locksAndUpdates.getSecond();
        ArrayList<Lock> resultLocks = new ArrayList<>();
        LockRepository repository = this.repository;
        for (DeviceListItem deviceListItem : deviceList) {
            Lock existingLock = null;
            // Linear search where the first lock with an equal GUID wins. The cost is devices
            // times stored locks.
            for (Lock candidate : existingLocks) {
                if (Intrinsics.areEqual(candidate.lockGuid, deviceListItem.getDeviceId())) {
                    existingLock = candidate;
                    break;
                }
            }
            Lock lock;
            if (deviceListItem.isOwner()) {
                Lock.DeviceUpdate deviceUpdate = null;
                if (deviceUpdates != null) {
                    for (Lock.DeviceUpdate update : deviceUpdates) {
                        if (Intrinsics.areEqual(update.getDeviceId(), deviceListItem.getDeviceId())) {
                            deviceUpdate = update;
                            break;
                        }
                    }
                }
                lock = LockRepository.createOwnerLock(repository, deviceListItem, existingLock, deviceUpdate);
            } else {
                // Shared devices use their first listed user. CollectionsKt.first throws
                // NoSuchElementException when the user list is empty.
                DeviceListItem.DeviceListUser user = kotlin.collections.CollectionsKt.first(deviceListItem.getUsers());
                Lock.DeviceUpdate deviceUpdate = null;
                if (deviceUpdates != null) {
                    for (Lock.DeviceUpdate update : deviceUpdates) {
                        if (Intrinsics.areEqual(update.getDeviceId(), deviceListItem.getDeviceId())) {
                            deviceUpdate = update;
                            break;
                        }
                    }
                }
                lock = LockRepository.createSharedLock(repository, deviceListItem, existingLock, user, deviceUpdate);
            }
            resultLocks.add(lock);
            // The choice between insert and update depends on existingLocks, not on previousState.
            if (existingLock == null) {
                repository.lockDao.insertLock(lock);
            } else {
                repository.lockDao.updateLock(lock);
            }
            BleUnlockType bleUnlockMode = null;
            if (existingLock != null) {
                bleUnlockMode = existingLock.bleUnlockMode;
            }
            // A new lock has a null previous mode, so refreshLockInfo also runs for it unless its
            // own bleUnlockMode is null. Identity comparison is enough for enum values.
            if (bleUnlockMode != lock.bleUnlockMode) {
                repository.refreshLockInfo(lock);
            }
            // Every user of the device is saved, on both the owner and the shared path, with one
            // saveLockUser call per user.
            for (DeviceListItem.DeviceListUser deviceListUser : deviceListItem.getUsers()) {
                repository.syncService.saveLockUser(lock.getLockGUID(), deviceListUser);
            }
        }
        Pair<List<Lock>, String> previousState = this.previousState;
        // Locks that are no longer reported by the server are removed
        previousLocks:
        for (Lock previousLock : previousState.getFirst()) {
            Iterable iterable = deviceList;
            // The isEmpty test only skips the inner loop. With an empty device list, every
            // previous lock falls through to deletion.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                for (DeviceListItem deviceListItem : (Iterable<DeviceListItem>) iterable) {
                    if (Intrinsics.areEqual(deviceListItem.getDeviceId(), previousLock.lockGuid)) {
                        continue previousLocks;
                    }
                }
            }
            // Reached only when no device has this GUID. For example, previous locks A and B with
            // devices [A] delete only B.
            repository.lockDao.deleteLockById(previousLock.lockGuid);
        }
        // Signals profileService.updates once when the server now reports no devices although
        // locks were known before, for example previous [A] with devices [].
        if (resultLocks.isEmpty() && !((Collection<Lock>) previousState.getFirst()).isEmpty()) {
            repository.profileService.updates.onNext(Unit.INSTANCE);
        }
        // toList copies the working list, so the emitted list is separate from the mutable
        // ArrayList.
        return io.reactivex.Observable.just(kotlin.collections.CollectionsKt.toList(resultLocks));
    }
}
