package com.evvelix.mlbluetoothsdk.database;

import Z6.k_2;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.evvelix.mlbluetoothsdk.database.dao.AuditEntryDao;
import com.evvelix.mlbluetoothsdk.database.dao.AuditEntryDao_Impl;
import com.evvelix.mlbluetoothsdk.database.dao.EncounterDao;
import com.evvelix.mlbluetoothsdk.database.dao.EncounterDao_Impl;
import com.evvelix.mlbluetoothsdk.database.dao.LockCounterDao;
import com.evvelix.mlbluetoothsdk.database.dao.LockCounterDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the three tables. The SQL in createAllTables, the columns in onValidateSchema
 * and the end state of the migrations in DatabaseML must describe the same schema, or an upgraded
 * file fails validation.
 */
public final class DatabaseML_Impl extends DatabaseML {
    private volatile AuditEntryDao auditEntryDao;
    private volatile LockCounterDao lockCounterDao;
    private volatile EncounterDao encounterDao;

    @Override
    public final K1.c_2 createOpenHelper(DatabaseConfiguration config) {
        // The 5 is the schema version given to Room; raising it needs a matching migration
        // registered in DatabaseML.getDb.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(K1.b_2 db) {
                db.u("CREATE TABLE IF NOT EXISTS `AuditEntry` (`deviceId` TEXT NOT NULL, `deviceLogCounter` INTEGER NOT NULL, `firmwareCounter` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `eventData` BLOB, `region` TEXT, PRIMARY KEY(`deviceId`, `deviceLogCounter`, `firmwareCounter`))");
                db.u("CREATE TABLE IF NOT EXISTS `LockCounter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceId` TEXT, `auditTrailCounter` INTEGER NOT NULL, `lastCheckedDate` INTEGER NOT NULL)");
                db.u("CREATE TABLE IF NOT EXISTS `Encounter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceId` TEXT, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `batteryLevel` INTEGER NOT NULL, `encounteredOn` TEXT, `region` TEXT)");
                db.u("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash passed to RoomOpenHelper below, since Room
                // compares the stored value on open.
                db.u("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0fa97b5d254b26536239d00a9a61fb47')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(K1.b_2 db) {
                db.u("DROP TABLE IF EXISTS `AuditEntry`");
                db.u("DROP TABLE IF EXISTS `LockCounter`");
                db.u("DROP TABLE IF EXISTS `Encounter`");
                if (DatabaseML_Impl.this.mCallbacks != null) {
                    int size = DatabaseML_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DatabaseML_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(K1.b_2 db) {
                if (DatabaseML_Impl.this.mCallbacks != null) {
                    int size = DatabaseML_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DatabaseML_Impl.this.mCallbacks.get(i)).getClass();
                        k_2.f(db, "db");
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(K1.b_2 db) {
                // mDatabase is set before the invalidation tracker is initialised with it, and
                // callbacks run last, so they see a fully set-up database.
                DatabaseML_Impl.this.mDatabase = db;
                DatabaseML_Impl.this.internalInitInvalidationTracker(db);
                if (DatabaseML_Impl.this.mCallbacks != null) {
                    int size = DatabaseML_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DatabaseML_Impl.this.mCallbacks.get(i)).a(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(K1.b_2 db) {
                G1.a_2.f(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(K1.b_2 db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(K1.b_2 db) {
                // Each map is sized to its column count: 6 here, 4 for LockCounter, 7 for
                // Encounter.
                HashMap<String, G1.b_2.a_2> _columnsAuditEntry = new HashMap<>(6);
                // The 1, 2 and 3 given to deviceId, deviceLogCounter and firmwareCounter follow
                // their order in PRIMARY KEY(...); columns outside the key carry 0.
                _columnsAuditEntry.put("deviceId", new G1.b_2.a_2("deviceId", "TEXT", true, 1, null, 1));
                _columnsAuditEntry.put("deviceLogCounter", new G1.b_2.a_2("deviceLogCounter", "INTEGER", true, 2, null, 1));
                _columnsAuditEntry.put("firmwareCounter", new G1.b_2.a_2("firmwareCounter", "INTEGER", true, 3, null, 1));
                _columnsAuditEntry.put("eventId", new G1.b_2.a_2("eventId", "INTEGER", true, 0, null, 1));
                _columnsAuditEntry.put("eventData", new G1.b_2.a_2("eventData", "BLOB", false, 0, null, 1));
                _columnsAuditEntry.put("region", new G1.b_2.a_2("region", "TEXT", false, 0, null, 1));
                HashSet _foreignKeysAuditEntry = new HashSet<>(0);
                HashSet _indicesAuditEntry = new HashSet<>(0);
                G1.b_2 _infoAuditEntry = new G1.b_2("AuditEntry", _columnsAuditEntry, _foreignKeysAuditEntry, _indicesAuditEntry);
                G1.b_2 _existingAuditEntry = G1.b_2.a(db, "AuditEntry");
                // Tables are checked in order and the first mismatch ends validation, so a broken
                // AuditEntry hides any LockCounter or Encounter mismatch.
                if (!_infoAuditEntry.equals(_existingAuditEntry)) {
                    return new RoomOpenHelper.ValidationResult("AuditEntry(com.evvelix.mlbluetoothsdk.database.entities.AuditEntry).\n Expected:\n" + _infoAuditEntry + "\n Found:\n" + _existingAuditEntry, false);
                }
                HashMap<String, G1.b_2.a_2> _columnsLockCounter = new HashMap<>(4);
                _columnsLockCounter.put("id", new G1.b_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsLockCounter.put("deviceId", new G1.b_2.a_2("deviceId", "TEXT", false, 0, null, 1));
                _columnsLockCounter.put("auditTrailCounter", new G1.b_2.a_2("auditTrailCounter", "INTEGER", true, 0, null, 1));
                _columnsLockCounter.put("lastCheckedDate", new G1.b_2.a_2("lastCheckedDate", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysLockCounter = new HashSet<>(0);
                HashSet _indicesLockCounter = new HashSet<>(0);
                G1.b_2 _infoLockCounter = new G1.b_2("LockCounter", _columnsLockCounter, _foreignKeysLockCounter, _indicesLockCounter);
                G1.b_2 _existingLockCounter = G1.b_2.a(db, "LockCounter");
                if (!_infoLockCounter.equals(_existingLockCounter)) {
                    return new RoomOpenHelper.ValidationResult("LockCounter(com.evvelix.mlbluetoothsdk.database.entities.LockCounter).\n Expected:\n" + _infoLockCounter + "\n Found:\n" + _existingLockCounter, false);
                }
                HashMap<String, G1.b_2.a_2> _columnsEncounter = new HashMap<>(7);
                _columnsEncounter.put("id", new G1.b_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsEncounter.put("deviceId", new G1.b_2.a_2("deviceId", "TEXT", false, 0, null, 1));
                _columnsEncounter.put("longitude", new G1.b_2.a_2("longitude", "REAL", true, 0, null, 1));
                _columnsEncounter.put("latitude", new G1.b_2.a_2("latitude", "REAL", true, 0, null, 1));
                _columnsEncounter.put("batteryLevel", new G1.b_2.a_2("batteryLevel", "INTEGER", true, 0, null, 1));
                _columnsEncounter.put("encounteredOn", new G1.b_2.a_2("encounteredOn", "TEXT", false, 0, null, 1));
                _columnsEncounter.put("region", new G1.b_2.a_2("region", "TEXT", false, 0, null, 1));
                HashSet _foreignKeysEncounter = new HashSet<>(0);
                HashSet _indicesEncounter = new HashSet<>(0);
                G1.b_2 _infoEncounter = new G1.b_2("Encounter", _columnsEncounter, _foreignKeysEncounter, _indicesEncounter);
                G1.b_2 _existingEncounter = G1.b_2.a(db, "Encounter");
                if (!_infoEncounter.equals(_existingEncounter)) {
                    return new RoomOpenHelper.ValidationResult("Encounter(com.evvelix.mlbluetoothsdk.database.entities.Encounter).\n Expected:\n" + _infoEncounter + "\n Found:\n" + _existingEncounter, false);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(null, true);
            }
        }, "0fa97b5d254b26536239d00a9a61fb47", "cbdce840989025fae8328ff8b3aebc78");
        Context context = config.a;
        k_2.f(context, "context");
        K1.c_2.b_2.a_2 _configurationBuilder = new K1.c_2.b_2.a_2(context);
        _configurationBuilder.b = config.b;
        _configurationBuilder.c = _openCallback;
        K1.c_2.b_2 _configuration = _configurationBuilder.a();
        return config.c.a(_configuration);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views, so both maps stay empty.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Every table an observer can watch must be named here; a new entity table needs adding as
        // well.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AuditEntry", "LockCounter", "Encounter");
    }

    @Override
    public final void clearAllTables() {
        // Must not run on the main thread.
        super.assertNotMainThread();
        K1.b_2 _db = super.getOpenHelper().x0();
        try {
            // All three DELETEs share one transaction, so a failure part way leaves none of the
            // tables cleared.
            super.beginTransaction();
            _db.u("DELETE FROM `AuditEntry`");
            _db.u("DELETE FROM `LockCounter`");
            _db.u("DELETE FROM `Encounter`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so the checkpoint happens even if a DELETE threw. The result is
            // closed at once because only the side effect matters.
            _db.z0("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.T()) {
                _db.u("VACUUM");
            }
        }
    }

    @Override
    public final AuditEntryDao auditEntryDao() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second check under the lock keeps one DAO per database object.
        if (this.auditEntryDao != null) {
            return this.auditEntryDao;
        }
        synchronized (this) {
            if (this.auditEntryDao == null) {
                this.auditEntryDao = new AuditEntryDao_Impl(this);
            }
            return this.auditEntryDao;
        }
    }

    @Override
    public final LockCounterDao lockCounterDao() {
        // Same pattern as auditEntryDao.
        if (this.lockCounterDao != null) {
            return this.lockCounterDao;
        }
        synchronized (this) {
            if (this.lockCounterDao == null) {
                this.lockCounterDao = new LockCounterDao_Impl(this);
            }
            return this.lockCounterDao;
        }
    }

    @Override
    public final EncounterDao encounterDao() {
        // Same pattern as auditEntryDao.
        if (this.encounterDao != null) {
            return this.encounterDao;
        }
        synchronized (this) {
            if (this.encounterDao == null) {
                this.encounterDao = new EncounterDao_Impl(this);
            }
            return this.encounterDao;
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // One converter list per DAO, keyed by the DAO interface.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(AuditEntryDao.class, AuditEntryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LockCounterDao.class, LockCounterDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(EncounterDao.class, EncounterDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<F1.a_2> getAutoMigrations(Map<Class<Object>, Object> autoMigrationSpecs) {
        // No auto-migrations; every upgrade depends on the three hand-written migrations
        // registered in DatabaseML.
        List<F1.a_2> _autoMigrations = Arrays.asList(new F1.a_2[0]);
        return _autoMigrations;
    }
}
