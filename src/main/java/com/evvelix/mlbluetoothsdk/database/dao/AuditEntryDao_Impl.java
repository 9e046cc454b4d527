/*
 * Implements AuditEntryDao over a RoomDatabase: writes go through three helper objects built once
 * in the constructor, and reads build pooled queries and map each cursor row into a new
 * AuditEntry. Each write runs inside its own transaction that commits only when
 * setTransactionSuccessful is reached, so a thrown exception rolls the whole write back. Reads
 * open a cursor, copy every row into a list sized from the row count, and close the cursor and
 * return the query to the pool in finally.
 */
package com.evvelix.mlbluetoothsdk.database.dao;



import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.evvelix.mlbluetoothsdk.database.entities.AuditEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AuditEntryDao_Impl implements AuditEntryDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<AuditEntry> __insertionAdapterOfAuditEntry;
    private final EntityDeletionOrUpdateAdapter<AuditEntry> __deletionAdapterOfAuditEntry;
    private final SharedSQLiteStatement __preparedStmtOfDeleteEntriesForDevice;

    /**
     * The helpers map as follows: $5 inserts, $3 deletes one entry by its three matching columns,
     * and $1 deletes all entries of a device.
     */
    public AuditEntryDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfAuditEntry = new AuditEntryDao_Impl$5(database);
        this.__deletionAdapterOfAuditEntry = new AuditEntryDao_Impl$3(database);
        this.__preparedStmtOfDeleteEntriesForDevice = new AuditEntryDao_Impl$1(database);
    }

    /**
     * No type converters are needed because every column maps to a string, an integer or a blob.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public final void insertAll(List<AuditEntry> entries) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        // The whole list is inserted in one transaction, so either all entries are stored or, if
        // any insert throws, none are.
        try {
            this.__insertionAdapterOfAuditEntry.insert(entries);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public final void delete(AuditEntry entry) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // handle binds the entry's three matching columns and runs the delete; an entry with
            // no matching row changes nothing.
            this.__deletionAdapterOfAuditEntry.handle(entry);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public final void deleteEntriesForDevice(String deviceId) {
        this.__db.assertNotSuspendingTransaction();
        // acquire hands out the shared statement, which is released in finally after the
        // transaction ends so later calls can reuse it even when the delete throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteEntriesForDevice.acquire();
        // A null id binds NULL, which matches no row because deviceId = NULL is never true in SQL.
        if (deviceId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, deviceId);
        }

        this.__db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteEntriesForDevice.release(statement);
        }

    }

    @Override
    public final List<AuditEntry> getEntriesForDevice(String deviceId) {
        // The query comes from Room's pool with one argument slot and goes back to it in finally
        // once the cursor is closed.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM AuditEntry WHERE AuditEntry.deviceId = ?", 1);
        // With a null id the comparison matches nothing, so the result is an empty list.
        if (deviceId == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, deviceId);
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, sql, false, null);

        List entries;
        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // instead of reading the wrong field.
            int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int _cursorIndexOfDeviceLogCounter = CursorUtil.getColumnIndexOrThrow(cursor, "deviceLogCounter");
            int _cursorIndexOfFirmwareCounter = CursorUtil.getColumnIndexOrThrow(cursor, "firmwareCounter");
            int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            int _cursorIndexOfEventData = CursorUtil.getColumnIndexOrThrow(cursor, "eventData");
            int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(cursor, "region");
            // Sizing from the row count avoids resizing while rows are copied; zero rows gives an
            // empty list, not null.
            List<AuditEntry> _result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                AuditEntry _item = new AuditEntry();
                if (cursor.isNull(_cursorIndexOfDeviceId)) {
                    _item.deviceId = null;
                } else {
                    _item.deviceId = cursor.getString(_cursorIndexOfDeviceId);
                }

                _item.deviceLogCounter = cursor.getInt(_cursorIndexOfDeviceLogCounter);
                _item.firmwareCounter = cursor.getInt(_cursorIndexOfFirmwareCounter);
                // eventId is read as a short and narrowed to a byte, keeping only the low eight
                // bits, e.g. a stored 300 becomes 44.
                _item.eventId = (byte)cursor.getShort(_cursorIndexOfEventId);
                if (cursor.isNull(_cursorIndexOfEventData)) {
                    _item.eventData = null;
                } else {
                    _item.eventData = cursor.getBlob(_cursorIndexOfEventData);
                }

                if (cursor.isNull(_cursorIndexOfRegion)) {
                    _item.region = null;
                } else {
                    _item.region = cursor.getString(_cursorIndexOfRegion);
                }

                _result.add(_item);
            }

            entries = _result;
        } finally {
            // Runs even when mapping a row throws, so the cursor is closed before the pooled query
            // is released.
            cursor.close();
            sql.release();
        }

        return entries;
    }

    @Override
    public final List<String> getDeviceIdList() {
        // DISTINCT collapses repeated device ids so each appears once; rows with a NULL deviceId
        // add a single null element.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT DISTINCT deviceId FROM AuditEntry", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, sql, false, null);

        List deviceIds;
        try {
            List<String> _result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                String _item;
                // Column 0 is the only column this query selects.
                if (cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = cursor.getString(0);
                }

                _result.add(_item);
            }

            deviceIds = _result;
        } finally {
            cursor.close();
            sql.release();
        }

        return deviceIds;
    }

    @Override
    public final List<AuditEntry> getAllEntries() {
        // Same row mapping as getEntriesForDevice but with no filter, so every stored entry is
        // loaded into memory at once.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM AuditEntry", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, sql, false, null);

        List entries;
        try {
            int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int _cursorIndexOfDeviceLogCounter = CursorUtil.getColumnIndexOrThrow(cursor, "deviceLogCounter");
            int _cursorIndexOfFirmwareCounter = CursorUtil.getColumnIndexOrThrow(cursor, "firmwareCounter");
            int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            int _cursorIndexOfEventData = CursorUtil.getColumnIndexOrThrow(cursor, "eventData");
            int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(cursor, "region");
            List<AuditEntry> _result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                AuditEntry _item = new AuditEntry();
                if (cursor.isNull(_cursorIndexOfDeviceId)) {
                    _item.deviceId = null;
                } else {
                    _item.deviceId = cursor.getString(_cursorIndexOfDeviceId);
                }

                _item.deviceLogCounter = cursor.getInt(_cursorIndexOfDeviceLogCounter);
                _item.firmwareCounter = cursor.getInt(_cursorIndexOfFirmwareCounter);
                _item.eventId = (byte)cursor.getShort(_cursorIndexOfEventId);
                if (cursor.isNull(_cursorIndexOfEventData)) {
                    _item.eventData = null;
                } else {
                    _item.eventData = cursor.getBlob(_cursorIndexOfEventData);
                }

                if (cursor.isNull(_cursorIndexOfRegion)) {
                    _item.region = null;
                } else {
                    _item.region = cursor.getString(_cursorIndexOfRegion);
                }

                _result.add(_item);
            }

            entries = _result;
        } finally {
            cursor.close();
            sql.release();
        }

        return entries;
    }
}
