/*
 * Declares the lock-user table's operations: reads come back as Flowable, Maybe or Completable,
 * while deletes, inserts and updates are blocking void calls. LockUserRepository reads it with
 * getAll and findByGuid and calls updateStatus when pruning profiles.
 */
package app.lock.query;

import app.api.model.LockUserEntry;

public interface LockUserDao {
    io.reactivex.Completable getCount();

    void deleteByGuid(String str);

    io.reactivex.Flowable findByGuid(String str);

    io.reactivex.Maybe findByGuidAndUser(String str, String str2);

    io.reactivex.Completable findAllByGuid(String str);

    void deleteUser(String str);

    void insertLockUser(LockUserEntry lockUserEntry);

    io.reactivex.Flowable getAll();

    void updateStatus(String str, String str2);

    void updateLockUser(LockUserEntry lockUserEntry);
}
