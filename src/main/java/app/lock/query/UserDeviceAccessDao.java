/*
 * Provides Room-backed reads and writes for user_device_access_profiles, whose rows tie a user_id
 * to a device_id together with permissions, a lock status and schedule columns. Each write runs
 * synchronously in its own transaction. A write goes either through an entity adapter for a whole
 * LockUserEntry or through a shared DELETE statement that is acquired, bound, executed and
 * released. Reads come back as RxJava types: the Flowables re-query whenever Room sees the table
 * change, while the Maybe and the Completables do their work on subscription. Several method names
 * do not match the SQL they run, so the SQL is the guide.
 */
package app.lock.query;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.api.model.LockUserEntry;

public final class UserDeviceAccessDao implements LockUserDao {
    public final RoomDatabase database;
    public final UserDeviceAccessInsertAdapter insertAdapter;
    public final UserDeviceAccessUpdateAdapter updateAdapter;
    public final UserDeviceAccessDeleteAllQuery deleteAllQuery;
    public final UserDeviceAccessDeleteByDeviceQuery deleteByDeviceQuery;
    public final UserDeviceAccessDeleteByUserQuery deleteByUserQuery;
    public final UserDeviceAccessDeleteByUserAndDeviceQuery deleteByUserAndDeviceQuery;

    public UserDeviceAccessDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new UserDeviceAccessInsertAdapter(roomDatabase);
        new UserDeviceAccessInsertIgnoreAdapter(roomDatabase);
        this.updateAdapter = new UserDeviceAccessUpdateAdapter(roomDatabase);
        this.deleteAllQuery = new UserDeviceAccessDeleteAllQuery(roomDatabase);
        this.deleteByDeviceQuery = new UserDeviceAccessDeleteByDeviceQuery(roomDatabase);
        this.deleteByUserQuery = new UserDeviceAccessDeleteByUserQuery(roomDatabase);
        this.deleteByUserAndDeviceQuery = new UserDeviceAccessDeleteByUserAndDeviceQuery(roomDatabase);
    }

    /**
     * Removes every row whose user_id equals str, on all devices. A null str binds SQL NULL, and
     * because = NULL is never true, nothing is deleted in that case.
     */
    @Override
    public final void deleteByGuid(String str) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteByUserQuery;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The finally block always ends the transaction and releases the shared statement. A
        // failed delete is therefore rolled back, since setTransactionSuccessful was skipped, and
        // the statement can still be acquired again.
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }

    /**
     * Removes every row for the device id in str, that is, all users of that device. It uses the
     * same acquire, bind, transaction and release steps as deleteByGuid.
     */
    @Override
    public final void deleteUser(String str) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteByDeviceQuery;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }

    /**
     * Inserts or replaces one entry; the insert adapter binds all 15 columns.
     */
    @Override
    public final void insertLockUser(LockUserEntry lockUserEntry) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(lockUserEntry);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Deletes rather than updates. str2 is bound to user_id and str to device_id, so
     * updateStatus("d1", "u7") removes the row for user u7 on device d1.
     */
    @Override
    public final void updateStatus(String str, String str2) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteByUserAndDeviceQuery;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        if (str2 == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str2);
        }
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }

    /**
     * Rewrites the row matched by the entry's own user_id and device_id. When no row matches,
     * nothing is written, unlike insertLockUser.
     */
    @Override
    public final void updateLockUser(LockUserEntry lockUserEntry) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.updateAdapter.handle(lockUserEntry);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Returns a Completable that runs ClearTableTask on subscription; no count is produced.
     */
    @Override
    public final io.reactivex.Completable getCount() {
        return io.reactivex.Completable.fromCallable(new ClearTableTask(this));
    }

    /**
     * Emits every profile whose device_id equals str, then emits again each time the table
     * changes. The String array names the table that Room watches for those changes.
     */
    @Override
    public final io.reactivex.Flowable findByGuid(String str) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM user_device_access_profiles WHERE user_device_access_profiles.device_id = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        String[] strArr = {"user_device_access_profiles"};
        return androidx.room.RxRoom.createFlowable(this.database, strArr, new LockUsersByColumnQuery(this, acquire));
    }

    /**
     * str binds user_id and str2 binds device_id. SingleLockUserQuery runs the query once per
     * subscription.
     */
    @Override
    public final io.reactivex.Maybe findByGuidAndUser(String str, String str2) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM user_device_access_profiles WHERE user_device_access_profiles.user_id = ? AND user_device_access_profiles.device_id = ?", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        return io.reactivex.Maybe.fromCallable(new SingleLockUserQuery(this, acquire));
    }

    /**
     * Emits the whole table and re-emits on every change. The 0 passed to acquire is the number of
     * bound parameters.
     */
    @Override
    public final io.reactivex.Flowable getAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `starts`, `ends`, `start_hour`, `end_hour`, `monday`, `tuesday`, `wednesday`, `thursday`, `friday`, `saturday`, `sunday`, `user_device_access_profiles`.`user_id` AS `user_id`, `user_device_access_profiles`.`device_id` AS `device_id`, `user_device_access_profiles`.`permissions` AS `permissions`, `user_device_access_profiles`.`userLockStatus` AS `userLockStatus` FROM user_device_access_profiles", 0);
        return androidx.room.RxRoom.createFlowable(this.database, new String[]{"user_device_access_profiles"}, new LockUsersQuery(this, acquire));
    }

    /**
     * Defers DeleteByNameTask for str until subscription and produces no rows.
     */
    @Override
    public final io.reactivex.Completable findAllByGuid(String str) {
        return io.reactivex.Completable.fromCallable(new DeleteByNameTask(this, str));
    }
}
