/*
 * Room interface for recorded lock encounters.
 */
package com.evvelix.mlbluetoothsdk.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.evvelix.mlbluetoothsdk.database.entities.Encounter;

import java.util.List;

@Dao
public interface EncounterDao {
    /**
     * This uses the default conflict strategy; an encounter with id 0 gets a fresh generated id,
     * so it adds a row.
     */
    @Insert
    void insertEncounter(Encounter encounter);

    @Delete
    void delete(Encounter encounter);

    @Query("DELETE FROM Encounter WHERE Encounter.deviceId = :deviceId")
    void deleteForId(String deviceId);

    @Query("SELECT * FROM Encounter")
    List<Encounter> getAllEncounters();
}
