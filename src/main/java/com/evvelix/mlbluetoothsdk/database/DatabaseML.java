/*
 * Declares the Room database for the audit-entry, encounter and lock-counter DAOs and keeps one
 * process-wide instance in a static field. getDb builds that instance on its first call.
 * getInstance, which the data helper classes use, returns whatever getDb last stored, so it is
 * null before getDb runs and after destroyInstance. Upgrades follow the registered steps 1→2, 2→4
 * and 4→5. A starting version with no step, such as 3, falls back to dropping and recreating the
 * tables.
 */
package com.evvelix.mlbluetoothsdk.database;

import android.content.Context;

import androidx.room.RoomDatabase;

import com.evvelix.mlbluetoothsdk.database.dao.AuditEntryDao;
import com.evvelix.mlbluetoothsdk.database.dao.EncounterDao;
import com.evvelix.mlbluetoothsdk.database.dao.LockCounterDao;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class DatabaseML extends RoomDatabase {

    private static DatabaseML instance;
    private static final Migration MIGRATION_1_2;
    private static final Migration MIGRATION_2_4;
    private static final Migration MIGRATION_4_5;

    /**
     * Only clears the reference; the next getDb call builds a new database object.
     */
    public static void destroyInstance() {
        instance = null;
    }

    public static DatabaseML getDb(Context context) {
        // The context matters only on the first call; later calls return the cached instance and
        // ignore it.
        if (instance == null) {
            RoomDatabase.Builder builder = Room.databaseBuilder(context, DatabaseML.class, "dataML.zad");
            builder.addMigrations(MIGRATION_1_2, MIGRATION_2_4, MIGRATION_4_5);
            // Applies when no chain of registered migrations reaches the current version.
            builder.fallbackToDestructiveMigration();
            instance = (DatabaseML) builder.build();
        }
        return instance;
    }

    public static DatabaseML getInstance() {
        return instance;
    }

    public abstract AuditEntryDao auditEntryDao();

    public abstract EncounterDao encounterDao();

    public abstract LockCounterDao lockCounterDao();

    static {
        // Existing AuditEntry rows are discarded: the table is dropped and recreated with a
        // composite primary key of deviceId, deviceLogCounter and firmwareCounter.
        MIGRATION_2_4 = new Migration(2, 4) {
            @Override // Migration
            public final void migrate(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS AuditEntry");
                db.execSQL("CREATE TABLE IF NOT EXISTS `AuditEntry` (`deviceId` TEXT NOT NULL, `deviceLogCounter` INTEGER NOT NULL, `firmwareCounter` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `eventData` BLOB, PRIMARY KEY(`deviceId`, `deviceLogCounter`, `firmwareCounter`))");
            }
        };
        // Both region columns are nullable TEXT, so rows that already exist get null.
        MIGRATION_4_5 = new Migration(4, 5) {
            @Override // Migration
            public final void migrate(SupportSQLiteDatabase db) {
                db.execSQL("ALTER TABLE Encounter ADD COLUMN `region` TEXT;");
                db.execSQL("ALTER TABLE AuditEntry ADD COLUMN `region` TEXT;");
            }
        };
        MIGRATION_1_2 = new Migration(1, 2) {
            @Override // Migration
            public final void migrate(SupportSQLiteDatabase db) {
                // Old audit rows are deleted before the two counter columns are added with default
                // 0, so no legacy row ends up with counters of 0.
                db.execSQL("DELETE FROM AuditEntry");
                db.execSQL("ALTER TABLE AuditEntry ADD COLUMN firmwareCounter INTEGER NOT NULL DEFAULT 0");
                db.execSQL("ALTER TABLE AuditEntry ADD COLUMN deviceLogCounter INTEGER NOT NULL DEFAULT 0");
                db.execSQL("CREATE TABLE Encounter (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, deviceId TEXT, longitude REAL NOT NULL DEFAULT 0, latitude REAL NOT NULL DEFAULT 0, batteryLevel INTEGER NOT NULL DEFAULT 0,encounteredOn TEXT)");
            }
        };
    }
}
