/*
 * Upserts one lock-user record against the list of stored entries. It updates the stored row when
 * an entry has the same device ID and user ID, and inserts the record otherwise. It returns Unit
 * either way.
 */
package app.lock.query;

import app.api.model.LockUserEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;

public final class LockSyncApplier extends Lambda implements Function1 {
    public final LockUserRepository repository;
    public final LockUserEntry lockRecord;

    public LockSyncApplier(LockUserRepository lockUserRepository, LockUserEntry lockUserEntry) {
        super(1);
        this.repository = lockUserRepository;
        this.lockRecord = lockUserEntry;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null list throws here instead of being treated as empty.
        Intrinsics.checkNotNull(list);
        Iterable iterable = list;
        LockUserRepository repository = this.repository;
        LockUserEntry lockRecord = this.lockRecord;
        // An existing entry for the same device and user is updated, otherwise a new one is inserted
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (Object item : iterable) {
                LockUserEntry entry = (LockUserEntry) item;
                // Both IDs must match. The incoming record is written as it is, without merging in
                // the stored entry, and only the first match counts because the method returns at
                // once.
                if (Intrinsics.areEqual(entry.getDeviceId(), lockRecord.getDeviceId()) && Intrinsics.areEqual(entry.getUserId(), lockRecord.getUserId())) {
                    repository.dao.updateLockUser(lockRecord);
                    return Unit.INSTANCE;
                }
            }
        }
        // Reached for an empty list or when no entry matches, for example the same device with a
        // different user.
        repository.dao.insertLockUser(lockRecord);
        return Unit.INSTANCE;
    }
}
