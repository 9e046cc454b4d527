/*
 * Implements EncounterDao on a RoomDatabase: inserts and single deletes go through adapters built
 * once in the constructor, deleteForId reuses a shared statement, and getAllEncounters maps every
 * row of the table into a list. Every write runs in its own transaction that commits only after
 * setTransactionSuccessful, so an exception, such as OR ABORT hitting a duplicate id, rolls it
 * back. The read closes its cursor and returns its pooled query in finally.
 */
package com.evvelix.mlbluetoothsdk.database.dao;



import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.evvelix.mlbluetoothsdk.database.entities.Encounter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EncounterDao_Impl implements EncounterDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Encounter> __insertionAdapterOfEncounter;
    private final EntityDeletionOrUpdateAdapter<Encounter> __deletionAdapterOfEncounter;
    private final SharedSQLiteStatement __preparedStmtOfDeleteForId;

    public EncounterDao_Impl(RoomDatabase database) {
        this.__db = database;
        // $5 inserts with an id of 0 treated as new, $4 deletes by id, and $1 deletes all
        // encounters of one device.
        this.__insertionAdapterOfEncounter = new EncounterDao_Impl$5(database);
        this.__deletionAdapterOfEncounter = new EncounterDao_Impl$4(database);
        this.__preparedStmtOfDeleteForId = new EncounterDao_Impl$1(database);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public final void insertEncounter(Encounter encounters) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfEncounter.insert(encounters);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public final void delete(Encounter encounter) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfEncounter.handle(encounter);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public final void deleteForId(String deviceId) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired before binding and released in finally, after the
        // transaction ends, so later calls can reuse it even if the delete throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteForId.acquire();
        // A null device id binds NULL, which matches no row since deviceId = NULL is never true in
        // SQL.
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
            this.__preparedStmtOfDeleteForId.release(statement);
        }

    }

    @Override
    public final List<Encounter> getAllEncounters() {
        // The pooled query has no arguments and loads the whole table, so memory use grows with
        // the number of stored encounters.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM Encounter", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, sql, false, null);

        List encounters;
        try {
            // Indexes are resolved by name once before the loop; a missing column throws instead
            // of reading another field.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(cursor, "batteryLevel");
            int _cursorIndexOfEncounteredOn = CursorUtil.getColumnIndexOrThrow(cursor, "encounteredOn");
            int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(cursor, "region");
            // Sized from the row count, so an empty table returns an empty list rather than null.
            List<Encounter> _result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                Encounter _item = new Encounter();
                // id, coordinates and batteryLevel are primitives read directly, while the three
                // string columns are checked with isNull first so that SQL NULL becomes a Java
                // null.
                _item.id = cursor.getInt(_cursorIndexOfId);
                if (cursor.isNull(_cursorIndexOfDeviceId)) {
                    _item.deviceId = null;
                } else {
                    _item.deviceId = cursor.getString(_cursorIndexOfDeviceId);
                }

                _item.longitude = cursor.getDouble(_cursorIndexOfLongitude);
                _item.latitude = cursor.getDouble(_cursorIndexOfLatitude);
                _item.batteryLevel = cursor.getInt(_cursorIndexOfBatteryLevel);
                if (cursor.isNull(_cursorIndexOfEncounteredOn)) {
                    _item.encounteredOn = null;
                } else {
                    _item.encounteredOn = cursor.getString(_cursorIndexOfEncounteredOn);
                }

                if (cursor.isNull(_cursorIndexOfRegion)) {
                    _item.region = null;
                } else {
                    _item.region = cursor.getString(_cursorIndexOfRegion);
                }

                _result.add(_item);
            }

            encounters = _result;
        } finally {
            // Runs even if reading a row throws, closing the cursor first and then releasing the
            // query.
            cursor.close();
            sql.release();
        }

        return encounters;
    }
}
