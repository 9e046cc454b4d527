/*
 * Runs LockCounterDao's four operations against the RoomDatabase it is given. The constructor
 * builds one insertion adapter and two shared prepared statements, and the methods reuse them.
 * Each write binds its arguments, begins a transaction, marks it successful only after the
 * statement runs, and ends it in finally, so an exception rolls the write back. The read maps at
 * most the first matching row into a LockCounter. Every method first asserts that it is not
 * running inside a suspending transaction.
 */
package com.evvelix.mlbluetoothsdk.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evvelix.mlbluetoothsdk.database.entities.LockCounter;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for LockCounter, in the form of the other DAOs: each write runs in its own transaction,
 * each read closes its cursor and releases its query in finally.
 */
public final class LockCounterDao_Impl implements LockCounterDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<LockCounter> __insertionAdapterOfLockCounter;
    /**
     * Shared statements are compiled once and handed out by acquire; each use must end with
     * release so the statement can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearCounterForId;
    private final SharedSQLiteStatement __preparedStmtOfUpdateLockCounterForDeviceId;

    public LockCounterDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfLockCounter = new EntityInsertionAdapter<LockCounter>(database) {
            @Override
            public final String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid; a fresh
                // LockCounter (id 0) inserts a new row, while one with id 5 replaces row 5.
                return "INSERT OR REPLACE INTO `LockCounter` (`id`,`deviceId`,`auditTrailCounter`,`lastCheckedDate`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, LockCounter counter) {
                statement.bindLong(1, (long) counter.id);
                // A null device id is stored as SQL NULL.
                if (counter.deviceId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, counter.deviceId);
                }
                statement.bindLong(3, (long) counter.auditTrailCounter);
                statement.bindLong(4, counter.lastCheckedDate);
            }
        };
        this.__preparedStmtOfClearCounterForId = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM LockCounter WHERE LockCounter.deviceId = ?";
            }
        };
        this.__preparedStmtOfUpdateLockCounterForDeviceId = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                // The placeholders run counter, date, then device id, which differs from the Java
                // parameter order of updateLockCounterForDeviceId.
                return "UPDATE LockCounter SET auditTrailCounter = ?, lastCheckedDate = ? WHERE deviceId = ?";
            }
        };
    }

    /**
     * No type converters are needed, since every column is an int, a long or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public final LockCounter getCounterForDevice(String deviceId) {
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM LockCounter WHERE LockCounter.deviceId = ?", 1);
        // Comparing a column with a bound NULL matches no row in SQL, so a null device id always
        // yields null.
        if (deviceId == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, deviceId);
        }

        // Throws if called inside a suspending transaction, where this blocking call is not
        // allowed.
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, sql, false, null);

        try {
            // Column positions are looked up by name once, and a missing column throws rather than
            // reading a wrong index.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int _cursorIndexOfAuditTrailCounter = CursorUtil.getColumnIndexOrThrow(cursor, "auditTrailCounter");
            int _cursorIndexOfLastCheckedDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastCheckedDate");
            // The first matching row, or null when the device has no counter yet.
            LockCounter _result = null;
            // Only the first row is read; if several rows share the device id, the query does not
            // fix which one that is.
            if (cursor.moveToFirst()) {
                _result = new LockCounter();
                _result.id = cursor.getInt(_cursorIndexOfId);
                _result.deviceId = cursor.isNull(_cursorIndexOfDeviceId) ? null : cursor.getString(_cursorIndexOfDeviceId);
                _result.auditTrailCounter = cursor.getInt(_cursorIndexOfAuditTrailCounter);
                _result.lastCheckedDate = cursor.getLong(_cursorIndexOfLastCheckedDate);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released on both return and exception.
            cursor.close();
            sql.release();
        }
    }

    @Override
    public final void insertLockCounter(LockCounter lockCounter) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfLockCounter.insert(lockCounter);
            // Without this call, endTransaction rolls the insert back, which is what happens when
            // insert throws.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void clearCounterForId(String deviceId) {
        this.__db.assertNotSuspendingTransaction();
        // The release in finally returns the statement even when the delete throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfClearCounterForId.acquire();
        if (deviceId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, deviceId);
        }

        this.__db.beginTransaction();

        try {
            // The count of deleted rows is discarded, so deleting a device with no counter is not
            // an error.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearCounterForId.release(statement);
        }
    }

    @Override
    public final void updateLockCounterForDeviceId(String deviceId, int auditTrailCounter, long lastCheckedDate) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdateLockCounterForDeviceId.acquire();
        // Bind indices follow the UPDATE's placeholders, so the counter is 1, the date 2 and the
        // device id 3.
        statement.bindLong(1, (long) auditTrailCounter);
        statement.bindLong(2, lastCheckedDate);
        if (deviceId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, deviceId);
        }

        this.__db.beginTransaction();

        try {
            // Updates zero rows when the device has no counter, and nothing is inserted.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateLockCounterForDeviceId.release(statement);
        }
    }
}
