/*
 * Room insertion adapter that writes one Encounter into all seven columns, binding parameters 1 to
 * 7 in the order the column list in createQuery names them.
 */
package com.evvelix.mlbluetoothsdk.database.dao;


import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.evvelix.mlbluetoothsdk.database.entities.Encounter;

import androidx.sqlite.db.SupportSQLiteStatement;

final class EncounterDao_Impl$5 extends EntityInsertionAdapter<Encounter> {
    public EncounterDao_Impl$5(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Encounter item) {
        // id is bound as given; the query itself turns a value of 0 into NULL.
        statement.bindLong(1, (long)item.id);
        if (item.deviceId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, item.deviceId);
        }

        statement.bindDouble(3, item.longitude);
        statement.bindDouble(4, item.latitude);
        statement.bindLong(5, (long)item.batteryLevel);
        if (item.encounteredOn == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, item.encounteredOn);
        }

        if (item.region == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, item.region);
        }

    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, which lets SQLite assign the key for an integer
        // primary key; any other id is kept, and OR ABORT makes a duplicate id fail the insert
        // with a constraint error.
        return "INSERT OR ABORT INTO `Encounter` (`id`,`deviceId`,`longitude`,`latitude`,`batteryLevel`,`encounteredOn`,`region`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }
}
