package app.lock.query;

import app.api.model.LockUserEntry;

/**
 * Data access for LockUserEntry rows. insertLockUser and updateLockUser take the whole entry.
 */
public interface LockUserDao {
    v6.d_2 getCount();

    void deleteByGuid(String str);

    w6.e_2 findByGuid(String str);

    x6.g_2 findByGuidAndUser(String str, String str2);

    v6.d_2 findAllByGuid(String str);

    void deleteUser(String str);

    void insertLockUser(LockUserEntry lockUserEntry);

    w6.e_2 getAll();

    void updateStatus(String str, String str2);

    void updateLockUser(LockUserEntry lockUserEntry);
}
