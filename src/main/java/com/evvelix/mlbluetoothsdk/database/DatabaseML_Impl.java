/*
 * Concrete Room database behind DatabaseML, describing schema version 5 for the AuditEntry,
 * LockCounter and Encounter tables. createOpenHelper wraps a RoomOpenHelper delegate that creates,
 * drops, opens and validates those tables. It hands the delegate to the configured SQLite
 * open-helper factory under the configured database name. The three DAO accessors each build one
 * DAO bound to this database on first use and then reuse it. clearAllTables empties all three
 * tables in one transaction and then compacts the file.
 */
package com.evvelix.mlbluetoothsdk.database;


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

import kotlin.jvm.internal.Intrinsics;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DatabaseML_Impl extends DatabaseML {
    /**
     * Each DAO field starts null and is set once by its accessor; volatile lets the lock-free read
     * in the accessors see a fully built DAO.
     */
    private volatile AuditEntryDao auditEntryDao;
    private volatile LockCounterDao lockCounterDao;
    private volatile EncounterDao encounterDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate version 5 must match the layout written in createAllTables. The first string
        // passed after the delegate is the same identity hash that createAllTables stores in
        // room_master_table, and RoomOpenHelper compares it against the stored value on open.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase db) {
                // Creates the version 5 layout directly, region columns included, so a fresh
                // install never runs the migrations declared in DatabaseML.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AuditEntry` (`deviceId` TEXT NOT NULL, `deviceLogCounter` INTEGER NOT NULL, `firmwareCounter` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `eventData` BLOB, `region` TEXT, PRIMARY KEY(`deviceId`, `deviceLogCounter`, `firmwareCounter`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `LockCounter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceId` TEXT, `auditTrailCounter` INTEGER NOT NULL, `lastCheckedDate` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Encounter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceId` TEXT, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `batteryLevel` INTEGER NOT NULL, `encounteredOn` TEXT, `region` TEXT)");
                // The single master row records the schema identity hash that later opens are
                // checked against.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0fa97b5d254b26536239d00a9a61fb47')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Room calls this on destructive fallback; all three tables are dropped so
                // createAllTables can rebuild them from scratch.
                db.execSQL("DROP TABLE IF EXISTS `AuditEntry`");
                db.execSQL("DROP TABLE IF EXISTS `LockCounter`");
                db.execSQL("DROP TABLE IF EXISTS `Encounter`");
                if (DatabaseML_Impl.this.mCallbacks != null) {
                    int size = DatabaseML_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DatabaseML_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase db) {
                if (DatabaseML_Impl.this.mCallbacks != null) {
                    int size = DatabaseML_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DatabaseML_Impl.this.mCallbacks.get(i)).getClass();
                        Intrinsics.checkNotNullParameter(db, "db");
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase db) {
                // The handle and the invalidation tracker are set before any registered callback
                // gets onOpen, so callbacks already see a working database.
                DatabaseML_Impl.this.mDatabase = db;
                DatabaseML_Impl.this.internalInitInvalidationTracker(db);
                if (DatabaseML_Impl.this.mCallbacks != null) {
                    int size = DatabaseML_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DatabaseML_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Runs before the migration steps registered in DatabaseML are applied.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected AuditEntry columns. The fourth Column argument is the position in the
                // primary key, with 0 meaning not a key column. So deviceId (1), deviceLogCounter
                // (2) and firmwareCounter (3) form the key in that order, matching the CREATE
                // TABLE statement.
                HashMap<String, TableInfo.Column> _columnsAuditEntry = new HashMap<>(6);
                _columnsAuditEntry.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, 1));
                _columnsAuditEntry.put("deviceLogCounter", new TableInfo.Column("deviceLogCounter", "INTEGER", true, 2, null, 1));
                _columnsAuditEntry.put("firmwareCounter", new TableInfo.Column("firmwareCounter", "INTEGER", true, 3, null, 1));
                _columnsAuditEntry.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 0, null, 1));
                _columnsAuditEntry.put("eventData", new TableInfo.Column("eventData", "BLOB", false, 0, null, 1));
                _columnsAuditEntry.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, 1));
                HashSet _foreignKeysAuditEntry = new HashSet<>(0);
                HashSet _indicesAuditEntry = new HashSet<>(0);
                TableInfo _infoAuditEntry = new TableInfo("AuditEntry", _columnsAuditEntry, _foreignKeysAuditEntry, _indicesAuditEntry);
                // Reads the real layout from the open database. Any difference in column names,
                // types, nullability or key positions makes the comparison fail, and the message
                // carries both layouts.
                TableInfo _existingAuditEntry = TableInfo.read(db, "AuditEntry");
                // Validation stops at the first table that differs, so LockCounter and Encounter
                // are not examined when AuditEntry already fails.
                if (!_infoAuditEntry.equals(_existingAuditEntry)) {
                    return new RoomOpenHelper.ValidationResult(false, "AuditEntry(com.evvelix.mlbluetoothsdk.database.entities.AuditEntry).\n Expected:\n" + _infoAuditEntry + "\n Found:\n" + _existingAuditEntry);
                }
                // LockCounter expects id as its only key column, a nullable deviceId and two
                // non-null integer counters.
                HashMap<String, TableInfo.Column> _columnsLockCounter = new HashMap<>(4);
                _columnsLockCounter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsLockCounter.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
                _columnsLockCounter.put("auditTrailCounter", new TableInfo.Column("auditTrailCounter", "INTEGER", true, 0, null, 1));
                _columnsLockCounter.put("lastCheckedDate", new TableInfo.Column("lastCheckedDate", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysLockCounter = new HashSet<>(0);
                HashSet _indicesLockCounter = new HashSet<>(0);
                TableInfo _infoLockCounter = new TableInfo("LockCounter", _columnsLockCounter, _foreignKeysLockCounter, _indicesLockCounter);
                TableInfo _existingLockCounter = TableInfo.read(db, "LockCounter");
                if (!_infoLockCounter.equals(_existingLockCounter)) {
                    return new RoomOpenHelper.ValidationResult(false, "LockCounter(com.evvelix.mlbluetoothsdk.database.entities.LockCounter).\n Expected:\n" + _infoLockCounter + "\n Found:\n" + _existingLockCounter);
                }
                // Encounter must include the nullable region column, which the 4→5 migration adds
                // to upgraded databases.
                HashMap<String, TableInfo.Column> _columnsEncounter = new HashMap<>(7);
                _columnsEncounter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsEncounter.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
                _columnsEncounter.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                _columnsEncounter.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                _columnsEncounter.put("batteryLevel", new TableInfo.Column("batteryLevel", "INTEGER", true, 0, null, 1));
                _columnsEncounter.put("encounteredOn", new TableInfo.Column("encounteredOn", "TEXT", false, 0, null, 1));
                _columnsEncounter.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, 1));
                HashSet _foreignKeysEncounter = new HashSet<>(0);
                HashSet _indicesEncounter = new HashSet<>(0);
                TableInfo _infoEncounter = new TableInfo("Encounter", _columnsEncounter, _foreignKeysEncounter, _indicesEncounter);
                TableInfo _existingEncounter = TableInfo.read(db, "Encounter");
                if (!_infoEncounter.equals(_existingEncounter)) {
                    return new RoomOpenHelper.ValidationResult(false, "Encounter(com.evvelix.mlbluetoothsdk.database.entities.Encounter).\n Expected:\n" + _infoEncounter + "\n Found:\n" + _existingEncounter);
                }
                // Reached only when all three tables match the expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "0fa97b5d254b26536239d00a9a61fb47", "cbdce840989025fae8328ff8b3aebc78");
        // The open helper takes its context and file name from the Room configuration and uses the
        // delegate above as its callback.
        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        SupportSQLiteOpenHelper.Configuration.Builder _configurationBuilder = new SupportSQLiteOpenHelper.Configuration.Builder(context);
        _configurationBuilder.name(config.name);
        _configurationBuilder.callback(_openCallback);
        SupportSQLiteOpenHelper.Configuration _configuration = _configurationBuilder.build();
        return config.sqliteOpenHelperFactory.create(_configuration);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Change notifications cover the three entity tables; the empty maps mean there are no
        // shadow tables or views to track.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AuditEntry", "LockCounter", "Encounter");
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, because the deletes, checkpoint and VACUUM all
        // block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three DELETEs commit together; if one throws, endTransaction in the finally
            // block rolls back all of them.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `AuditEntry`");
            _db.execSQL("DELETE FROM `LockCounter`");
            _db.execSQL("DELETE FROM `Encounter`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint writes the emptied pages back to the main file before VACUUM
            // shrinks it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside an open transaction. It is therefore skipped when
            // clearAllTables was called inside a caller's outer transaction, which is still open
            // after endTransaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final AuditEntryDao auditEntryDao() {
        // Fast path without locking once the DAO exists.
        if (this.auditEntryDao != null) {
            return this.auditEntryDao;
        }
        synchronized (this) {
            // Second check under the lock stops two threads that both missed the fast path from
            // creating separate DAOs.
            if (this.auditEntryDao == null) {
                this.auditEntryDao = new AuditEntryDao_Impl(this);
            }
            return this.auditEntryDao;
        }
    }

    @Override
    public final LockCounterDao lockCounterDao() {
        // Same double-checked creation as auditEntryDao, guarded by the same lock.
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
        // Same double-checked creation as auditEntryDao, guarded by the same lock.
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
        // Maps each DAO interface to the type converters its implementation declares, so Room can
        // supply them before the DAO is used.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(AuditEntryDao.class, AuditEntryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LockCounterDao.class, LockCounterDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(EncounterDao.class, EncounterDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are declared, so upgrades rely only on the manual migrations
        // registered in DatabaseML.
        HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Empty fixed-size list: no automatic migration steps are contributed.
        List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }
}
