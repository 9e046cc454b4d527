/*
 * Data-access contract for Lock rows keyed by the lock GUID string. It mixes RxJava types for
 * asynchronous reads and writes, a coroutine Flow for observation, and plain blocking methods for
 * single-row inserts, updates and deletes.
 */
package app.lock.query;

import com.evvelix.home.mlhome.data.model.Lock;

import java.util.ArrayList;

public interface LockDao {
    io.reactivex.Completable deleteAllLocks();

    io.reactivex.Flowable observeLockById(String lockGuid);

    ArrayList findLocksByDevice(String lockGuid);

    kotlinx.coroutines.flow.Flow observeLockFlow(String lockGuid);

    void deleteLockById(String lockGuid);

    /**
     * LockMergeFunction calls insertLock only for a GUID it did not find among stored locks and
     * calls updateLock otherwise, so there it is not used as an upsert.
     */
    void insertLock(Lock lock);

    void updateLock(Lock lock);

    /** The lock session's name for {@link #updateLock}. */
    default void update(Lock lock) {
        updateLock(lock);
    }

    io.reactivex.Flowable getAll();

    io.reactivex.Single findLockById(String lockGuid);

    void updateDeviceUpdate(Lock.DeviceUpdateUpdate deviceUpdateUpdate);

    io.reactivex.Completable upsertLock(Lock lock);

    io.reactivex.Completable insertLockIfMissing(Lock lock);

    io.reactivex.Single observeLockState(Lock lock);

    void saveLockSettings(Lock.ProfileUpdate profileUpdate);
}
