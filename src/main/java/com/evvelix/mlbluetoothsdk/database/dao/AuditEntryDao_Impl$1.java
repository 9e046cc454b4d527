/*
 * Supplies the reusable SQL statement that deletes every AuditEntry row for one device id, bound
 * by the caller as the single parameter.
 */
package com.evvelix.mlbluetoothsdk.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class AuditEntryDao_Impl$1 extends SharedSQLiteStatement {
    public AuditEntryDao_Impl$1(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM AuditEntry WHERE AuditEntry.deviceId = ?";
    }
}
