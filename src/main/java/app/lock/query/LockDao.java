package app.lock.query;

import com.evvelix.home.mlhome.data.model.Lock;

import java.util.ArrayList;

/**
 * Access to the locks table. deleteLockById, insertLock and updateLock are the void methods
 * LockMergeFunction calls one row at a time.
 */
public interface LockDao {
    v6.d_2 deleteAllLocks();

    w6.e_2 observeLockById(String lockGuid);

    ArrayList findLocksByDevice(String lockGuid);

    m7.A_2 observeLockFlow(String lockGuid);

    void deleteLockById(String lockGuid);

    void insertLock(Lock lock);

    void updateLock(Lock lock);

    w6.e_2 getAll();

    A6.a_2 findLockById(String lockGuid);

    void updateDeviceUpdate(Lock.DeviceUpdateUpdate deviceUpdateUpdate);

    v6.d_2 upsertLock(Lock lock);

    v6.d_2 updateLockAsync(Lock lock);

    A6.d_2 insertLockIfMissing(Lock lock);

    void saveLockSettings(Lock.ProfileUpdate profileUpdate);
}
