/*
 * Room delete adapter for AuditEntry that removes the one row matching an entry's deviceId,
 * deviceLogCounter and firmwareCounter together; the entry's other fields are ignored.
 */
package com.evvelix.mlbluetoothsdk.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import com.evvelix.mlbluetoothsdk.database.entities.AuditEntry;


import androidx.sqlite.db.SupportSQLiteStatement;

final class AuditEntryDao_Impl$3 extends EntityDeletionOrUpdateAdapter<AuditEntry> {
    public AuditEntryDao_Impl$3(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, AuditEntry entry) {
        // A null deviceId binds NULL, and since deviceId = NULL is never true in SQL, such an
        // entry deletes no row.
        if (entry.deviceId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entry.deviceId);
        }

        statement.bindLong(2, (long)entry.deviceLogCounter);
        statement.bindLong(3, (long)entry.firmwareCounter);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `AuditEntry` WHERE `deviceId` = ? AND `deviceLogCounter` = ? AND `firmwareCounter` = ?";
    }
}
