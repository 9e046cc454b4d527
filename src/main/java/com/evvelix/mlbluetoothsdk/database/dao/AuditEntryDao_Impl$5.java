/*
 * Room insertion adapter that writes all six AuditEntry columns, binding parameters 1 to 6 in the
 * order the column list in createQuery names them.
 */
package com.evvelix.mlbluetoothsdk.database.dao;


import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.evvelix.mlbluetoothsdk.database.entities.AuditEntry;

import androidx.sqlite.db.SupportSQLiteStatement;

final class AuditEntryDao_Impl$5 extends EntityInsertionAdapter<AuditEntry> {
    public AuditEntryDao_Impl$5(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, AuditEntry entry) {
        if (entry.deviceId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entry.deviceId);
        }

        statement.bindLong(2, (long)entry.deviceLogCounter);
        statement.bindLong(3, (long)entry.firmwareCounter);
        // eventId is widened to long here; the DAO reads it back as a short and narrows it to a
        // byte.
        statement.bindLong(4, (long)entry.eventId);
        if (entry.eventData == null) {
            statement.bindNull(5);
        } else {
            statement.bindBlob(5, entry.eventData);
        }

        if (entry.region == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entry.region);
        }

    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a row that clashes with an existing key replaces the stored row instead
        // of aborting the insert.
        return "INSERT OR REPLACE INTO `AuditEntry` (`deviceId`,`deviceLogCounter`,`firmwareCounter`,`eventId`,`eventData`,`region`) VALUES (?,?,?,?,?,?)";
    }
}
