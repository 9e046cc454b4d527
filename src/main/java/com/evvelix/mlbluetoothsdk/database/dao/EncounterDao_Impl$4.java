/*
 * Room delete adapter for Encounter that removes the row whose id matches the given encounter's
 * id; every other field is ignored, and an id with no stored row leaves the table unchanged.
 */
package com.evvelix.mlbluetoothsdk.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import com.evvelix.mlbluetoothsdk.database.entities.Encounter;


import androidx.sqlite.db.SupportSQLiteStatement;

final class EncounterDao_Impl$4 extends EntityDeletionOrUpdateAdapter<Encounter> {
    public EncounterDao_Impl$4(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Encounter encounter) {
        statement.bindLong(1, (long)encounter.id);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `Encounter` WHERE `id` = ?";
    }
}
