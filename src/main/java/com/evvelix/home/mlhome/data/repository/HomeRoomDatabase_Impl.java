/*
 * Stores the app's data in SQLite through Room. It declares seven tables and opens the file
 * through a RoomOpenHelper at schema version 91. When Room validates, it checks that each table on
 * disk matches the layout written here. It also hands out one lazily built DAO per data area,
 * shared by all callers. Room calls createAllTables for a new file, runs migration steps between
 * onPreMigrate and onPostMigrate on an upgrade, uses onValidateSchema to compare the result, and
 * calls onOpen once the file is ready. The table list is repeated in the invalidation tracker,
 * createAllTables, dropAllTables, onValidateSchema and clearAllTables, so a schema change has to
 * touch all of them, the version and the identity hash together.
 */
package com.evvelix.home.mlhome.data.repository;

import app.lock.query.AccountDao;
import app.lock.query.AccountDaoImpl;
import app.lock.query.AutoRelockColumnMigration;
import app.lock.query.CountryDao;
import app.lock.query.CountryDaoImpl;
import app.lock.query.DeviceUserDao;
import app.lock.query.DeviceUserDaoImpl;
import app.lock.query.LockDao;
import app.lock.query.LockDaoImpl;
import app.lock.query.LockUserDao;
import app.lock.query.SettingsDao;
import app.lock.query.TemporaryAccessCodeWindowMigration;
import app.lock.query.TimeZoneDao;
import app.lock.query.UpdateStatusColumnMigration;
import app.lock.query.UserDeviceAccessDao;
import app.lock.query.VhapiTokenDao;
import app.lock.query.VhapiTokenDaoImpl;
import app.lock.query.VhapiTokenMigration;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The seven volatile fields cache the DAO instances that the getters near the end of the class
 * create on first use. volatile lets the unlocked first read in each getter see an object fully
 * built by another thread.
 */
public final class HomeRoomDatabase_Impl extends HomeRoomDatabase {
    public volatile AccountDaoImpl accountDao;
    /**
     * Typed as UserDeviceAccessDao but handed out by lockUserDao as a LockUserDao, so that class
     * has to stay assignable to LockUserDao.
     */
    public volatile UserDeviceAccessDao accessProfileDao;
    public volatile CountryDaoImpl countryDao;
    public volatile DeviceUserDaoImpl deviceUserDao;
    public volatile LockDaoImpl lockDao;
    public volatile TimeZoneDao timezoneDao;
    public volatile VhapiTokenDaoImpl vhapiTokenDao;

    /**
     * Names every table whose writes should notify observers. The two empty maps mean no shadow
     * tables and no views are mapped onto these tables.
     */
    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // The names must match the tables created in createAllTables. A table left out here would
        // be written without any observer of it being told.
        return new InvalidationTracker(this, hashMap, hashMap2, "locks", "account", "country", "timezones", "device_users", "user_device_access_profiles", "vhapi_token");
    }

    /**
     * Builds the platform open helper. roomOpenHelper wraps the delegate below, which supplies the
     * table DDL, the open hooks and schema validation for version 91.
     */
    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // 91 is the version this schema is stamped with. The first hash string passed after the
        // delegate is the same one createAllTables writes into room_master_table. RoomOpenHelper
        // checks the stored hash on open, so a layout change without matching hash strings is
        // rejected.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(91) { // from class: com.evvelix.home.mlhome.data.repository.HomeRoomDatabase_Impl.1
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // Each column's type, nullability, key position and default here must agree with
                // the locks map in onValidateSchema, or validation reports a mismatch. Column
                // order is not compared because the expected columns are held in a map. COLLATE
                // NOCASE makes SQLite compare and sort lock_name case-insensitively in queries on
                // that column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `locks` (`lock_guid` TEXT NOT NULL, `lock_device_identifier` TEXT, `is_bluetooth_lock` INTEGER NOT NULL, `lock_name` TEXT NOT NULL COLLATE NOCASE, `lock_model_id` TEXT NOT NULL, `lock_display_model_id` TEXT NOT NULL, `lock_identifier` INTEGER NOT NULL, `note` TEXT NOT NULL, `added_on` TEXT, `is_update_needed` INTEGER, `isOwner` INTEGER, `bleUnlockMode` INTEGER NOT NULL, `guestCount` INTEGER NOT NULL, `update_status` INTEGER NOT NULL DEFAULT 0, `temporaryAccessCodeWindowSeconds` INTEGER NOT NULL DEFAULT 14400, `starts` TEXT, `ends` TEXT, `start_hour` INTEGER, `end_hour` INTEGER, `monday` INTEGER, `tuesday` INTEGER, `wednesday` INTEGER, `thursday` INTEGER, `friday` INTEGER, `saturday` INTEGER, `sunday` INTEGER, `device_info_firmware_version` INTEGER NOT NULL, `kms_activation_code` TEXT, `ds_activation_code` TEXT, `kms_activation_date` TEXT, `time_zone` TEXT, `device_info_relock_time` INTEGER NOT NULL, `device_info_pending_relock_time` INTEGER, `is_applying_settings` INTEGER NOT NULL, `device_info_temporary_code` TEXT NOT NULL, `device_info_temporary_code_expiration` TEXT NOT NULL, `device_info_updatableFirmwareVersion` INTEGER, `device_info_battery_level` INTEGER, `master_backup_code` TEXT, `NotificationsEnabled` INTEGER, `pending_acks` TEXT, `is_deadbolt_with_autoRelock` INTEGER NOT NULL DEFAULT 0, `counters_firmware` INTEGER NOT NULL, `counters_public_config` INTEGER NOT NULL, `counters_primary_code` INTEGER NOT NULL, `counters_secondary_code` INTEGER NOT NULL, `codes_primary` TEXT NOT NULL, `codes_primary_pending` TEXT, `codes_secondary_1` TEXT, `codes_secondary_1_pending` TEXT, `codes_secondary_2` TEXT, `codes_secondary_2_pending` TEXT, `codes_secondary_3` TEXT, `codes_secondary_3_pending` TEXT, `codes_secondary_4` TEXT, `codes_secondary_4_pending` TEXT, `codes_secondary_5` TEXT, `codes_secondary_5_pending` TEXT, `primary_name` TEXT, `secondary_name_1` TEXT, `secondary_name_2` TEXT, `secondary_name_3` TEXT, `secondary_name_4` TEXT, `secondary_name_5` TEXT, `location_last_encountered_on` TEXT, `location_last_known_location_longitude` REAL, `location_last_known_location_latitude` REAL, `profile_access_profile` TEXT, `profile_starts_on` TEXT NOT NULL, `profile_expires_on` TEXT NOT NULL, `device_id` TEXT, `update_display_name` TEXT, `update_added_on` TEXT, `update_note` TEXT, `update_commands` TEXT, `device_update_handle` TEXT, `counters_configuration_counter` INTEGER, `counters_primary_passcode_counter` INTEGER, `counters_secondary_passcode_counter` INTEGER, `account_name` TEXT, `bluetooth_unlock_primary` INTEGER, `canRemoveShackle` INTEGER, `access_code_value` TEXT, `has_temp_code_permission` INTEGER, `device_info_relock_time_countdown` INTEGER, `device_info_shackle_relock_time_countdown` INTEGER, `device_info_lock_status` INTEGER NOT NULL, `device_info_shackle_status` INTEGER NOT NULL, PRIMARY KEY(`lock_guid`))");
                // table_id is the key. account_id is NOT NULL but takes no part in the key, so two
                // rows may share it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`table_id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `email` TEXT, `country` TEXT, `phone` TEXT, `name` TEXT, `accept_tou` INTEGER, `last_language` TEXT, `opt_in` INTEGER, PRIMARY KEY(`table_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`code` TEXT NOT NULL, `name_en` TEXT NOT NULL, `name_es` TEXT NOT NULL, `name_de` TEXT NOT NULL, `name_fr` TEXT NOT NULL, PRIMARY KEY(`code`))");
                // The key is timeZone, not code, so two rows may share a code but never a timeZone
                // value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `timezones` (`code` TEXT NOT NULL, `timeZone` TEXT NOT NULL, `en` TEXT NOT NULL, `es` TEXT NOT NULL, `fr` TEXT NOT NULL, `de` TEXT NOT NULL, PRIMARY KEY(`timeZone`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `device_users` (`user_id` TEXT NOT NULL, `display_name` TEXT NOT NULL, `invite_status` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
                // The composite key allows one row per user per device. The same user_id may
                // appear once for each distinct device_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_device_access_profiles` (`user_id` TEXT NOT NULL, `device_id` TEXT NOT NULL, `permissions` TEXT, `userLockStatus` INTEGER NOT NULL, `starts` TEXT NOT NULL, `ends` TEXT, `start_hour` INTEGER NOT NULL, `end_hour` INTEGER NOT NULL, `monday` INTEGER NOT NULL, `tuesday` INTEGER NOT NULL, `wednesday` INTEGER NOT NULL, `thursday` INTEGER NOT NULL, `friday` INTEGER NOT NULL, `saturday` INTEGER NOT NULL, `sunday` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `device_id`))");
                // A single integer key, so each id value holds at most one token row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `vhapi_token` (`id` INTEGER NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table is not one of the app tables. It is never dropped or cleared
                // by the methods below, so the stored hash survives dropAllTables and
                // clearAllTables.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one hash row, even if
                // createAllTables runs again after dropAllTables.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a41aa62d38121c9ec143402151b46ebc')");
            }

            // Removes the seven app tables but leaves room_master_table.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS lets this succeed on a file where some tables were never created.
                db.execSQL("DROP TABLE IF EXISTS `locks`");
                db.execSQL("DROP TABLE IF EXISTS `account`");
                db.execSQL("DROP TABLE IF EXISTS `country`");
                db.execSQL("DROP TABLE IF EXISTS `timezones`");
                db.execSQL("DROP TABLE IF EXISTS `device_users`");
                db.execSQL("DROP TABLE IF EXISTS `user_device_access_profiles`");
                db.execSQL("DROP TABLE IF EXISTS `vhapi_token`");
                if (HomeRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = HomeRoomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) HomeRoomDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            // Called after createAllTables for a newly created file, not on later opens.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                if (HomeRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = HomeRoomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) HomeRoomDatabase_Impl.this.mCallbacks.get(i)).getClass();
                        Intrinsics.checkNotNullParameter(db, "db");
                    }
                }
            }

            // Called on every open after any create or migration step has finished.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is recorded first, so the base class has the live database before
                // tracker setup and before any callback runs.
                HomeRoomDatabase_Impl.this.mDatabase = db;
                // Prepares change tracking on this connection for the tables named in
                // createInvalidationTracker. It runs before the callbacks' onOpen so the tracker
                // is ready when callback code touches the database.
                HomeRoomDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (HomeRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = HomeRoomDatabase_Impl.this.mCallbacks.size();
                    // Callbacks receive the open database in the order they appear in mCallbacks.
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) HomeRoomDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            // Runs before the first migration step and drops Room's FTS content-sync triggers so
            // they do not interfere with table changes. None of the seven tables here is declared
            // as an FTS table.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Left empty because no FTS sync triggers are declared that would need recreating
            // after migration.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // For each table, builds the expected layout, reads the live one with TableInfo.read,
            // and returns false at the first table that differs, with both layouts in the message.
            // Later tables are not checked once one fails. Tables are checked in the same order as
            // createAllTables, and true is returned only when all seven match.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Column arguments are name, affinity, NOT NULL flag, and position in the primary
                // key (0 means not in the key, 1 the first key column). They are followed by the
                // default SQL text or null and a marker that the column comes from the entity. The
                // map is sized for the 88 entries below, one per locks column.
                HashMap hashMap = new HashMap(88);
                // lock_guid is the only key column, so it alone has position 1, matching PRIMARY
                // KEY(`lock_guid`).
                hashMap.put("lock_guid", new TableInfo.Column("lock_guid", "TEXT", true, 1, null, 1));
                hashMap.put("lock_device_identifier", new TableInfo.Column("lock_device_identifier", "TEXT", false, 0, null, 1));
                hashMap.put("is_bluetooth_lock", new TableInfo.Column("is_bluetooth_lock", "INTEGER", true, 0, null, 1));
                hashMap.put("lock_name", new TableInfo.Column("lock_name", "TEXT", true, 0, null, 1));
                hashMap.put("lock_model_id", new TableInfo.Column("lock_model_id", "TEXT", true, 0, null, 1));
                hashMap.put("lock_display_model_id", new TableInfo.Column("lock_display_model_id", "TEXT", true, 0, null, 1));
                hashMap.put("lock_identifier", new TableInfo.Column("lock_identifier", "INTEGER", true, 0, null, 1));
                hashMap.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
                hashMap.put("added_on", new TableInfo.Column("added_on", "TEXT", false, 0, null, 1));
                hashMap.put("is_update_needed", new TableInfo.Column("is_update_needed", "INTEGER", false, 0, null, 1));
                hashMap.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", false, 0, null, 1));
                hashMap.put("bleUnlockMode", new TableInfo.Column("bleUnlockMode", "INTEGER", true, 0, null, 1));
                hashMap.put("guestCount", new TableInfo.Column("guestCount", "INTEGER", true, 0, null, 1));
                // The default text "0" must match DEFAULT 0 in the locks DDL. SQLite only accepts
                // ALTER TABLE ADD COLUMN for a NOT NULL column when a non-null default is given,
                // so the default and the constraint go together.
                hashMap.put("update_status", new TableInfo.Column("update_status", "INTEGER", true, 0, "0", 1));
                // Default "14400" mirrors DEFAULT 14400 in createAllTables, so both places change
                // together.
                hashMap.put("temporaryAccessCodeWindowSeconds", new TableInfo.Column("temporaryAccessCodeWindowSeconds", "INTEGER", true, 0, "14400", 1));
                hashMap.put("starts", new TableInfo.Column("starts", "TEXT", false, 0, null, 1));
                hashMap.put("ends", new TableInfo.Column("ends", "TEXT", false, 0, null, 1));
                hashMap.put("start_hour", new TableInfo.Column("start_hour", "INTEGER", false, 0, null, 1));
                hashMap.put("end_hour", new TableInfo.Column("end_hour", "INTEGER", false, 0, null, 1));
                hashMap.put("monday", new TableInfo.Column("monday", "INTEGER", false, 0, null, 1));
                hashMap.put("tuesday", new TableInfo.Column("tuesday", "INTEGER", false, 0, null, 1));
                hashMap.put("wednesday", new TableInfo.Column("wednesday", "INTEGER", false, 0, null, 1));
                hashMap.put("thursday", new TableInfo.Column("thursday", "INTEGER", false, 0, null, 1));
                hashMap.put("friday", new TableInfo.Column("friday", "INTEGER", false, 0, null, 1));
                hashMap.put("saturday", new TableInfo.Column("saturday", "INTEGER", false, 0, null, 1));
                hashMap.put("sunday", new TableInfo.Column("sunday", "INTEGER", false, 0, null, 1));
                hashMap.put("device_info_firmware_version", new TableInfo.Column("device_info_firmware_version", "INTEGER", true, 0, null, 1));
                hashMap.put("kms_activation_code", new TableInfo.Column("kms_activation_code", "TEXT", false, 0, null, 1));
                hashMap.put("ds_activation_code", new TableInfo.Column("ds_activation_code", "TEXT", false, 0, null, 1));
                hashMap.put("kms_activation_date", new TableInfo.Column("kms_activation_date", "TEXT", false, 0, null, 1));
                hashMap.put("time_zone", new TableInfo.Column("time_zone", "TEXT", false, 0, null, 1));
                hashMap.put("device_info_relock_time", new TableInfo.Column("device_info_relock_time", "INTEGER", true, 0, null, 1));
                hashMap.put("device_info_pending_relock_time", new TableInfo.Column("device_info_pending_relock_time", "INTEGER", false, 0, null, 1));
                hashMap.put("is_applying_settings", new TableInfo.Column("is_applying_settings", "INTEGER", true, 0, null, 1));
                hashMap.put("device_info_temporary_code", new TableInfo.Column("device_info_temporary_code", "TEXT", true, 0, null, 1));
                hashMap.put("device_info_temporary_code_expiration", new TableInfo.Column("device_info_temporary_code_expiration", "TEXT", true, 0, null, 1));
                hashMap.put("device_info_updatableFirmwareVersion", new TableInfo.Column("device_info_updatableFirmwareVersion", "INTEGER", false, 0, null, 1));
                hashMap.put("device_info_battery_level", new TableInfo.Column("device_info_battery_level", "INTEGER", false, 0, null, 1));
                hashMap.put("master_backup_code", new TableInfo.Column("master_backup_code", "TEXT", false, 0, null, 1));
                hashMap.put("NotificationsEnabled", new TableInfo.Column("NotificationsEnabled", "INTEGER", false, 0, null, 1));
                hashMap.put("pending_acks", new TableInfo.Column("pending_acks", "TEXT", false, 0, null, 1));
                // Like update_status, this column is NOT NULL with default "0", and the two
                // declarations must stay in step.
                hashMap.put("is_deadbolt_with_autoRelock", new TableInfo.Column("is_deadbolt_with_autoRelock", "INTEGER", true, 0, "0", 1));
                hashMap.put("counters_firmware", new TableInfo.Column("counters_firmware", "INTEGER", true, 0, null, 1));
                hashMap.put("counters_public_config", new TableInfo.Column("counters_public_config", "INTEGER", true, 0, null, 1));
                hashMap.put("counters_primary_code", new TableInfo.Column("counters_primary_code", "INTEGER", true, 0, null, 1));
                hashMap.put("counters_secondary_code", new TableInfo.Column("counters_secondary_code", "INTEGER", true, 0, null, 1));
                hashMap.put("codes_primary", new TableInfo.Column("codes_primary", "TEXT", true, 0, null, 1));
                hashMap.put("codes_primary_pending", new TableInfo.Column("codes_primary_pending", "TEXT", false, 0, null, 1));
                hashMap.put("codes_secondary_1", new TableInfo.Column("codes_secondary_1", "TEXT", false, 0, null, 1));
                hashMap.put("codes_secondary_1_pending", new TableInfo.Column("codes_secondary_1_pending", "TEXT", false, 0, null, 1));
                hashMap.put("codes_secondary_2", new TableInfo.Column("codes_secondary_2", "TEXT", false, 0, null, 1));
                hashMap.put("codes_secondary_2_pending", new TableInfo.Column("codes_secondary_2_pending", "TEXT", false, 0, null, 1));
                hashMap.put("codes_secondary_3", new TableInfo.Column("codes_secondary_3", "TEXT", false, 0, null, 1));
                hashMap.put("codes_secondary_3_pending", new TableInfo.Column("codes_secondary_3_pending", "TEXT", false, 0, null, 1));
                hashMap.put("codes_secondary_4", new TableInfo.Column("codes_secondary_4", "TEXT", false, 0, null, 1));
                hashMap.put("codes_secondary_4_pending", new TableInfo.Column("codes_secondary_4_pending", "TEXT", false, 0, null, 1));
                hashMap.put("codes_secondary_5", new TableInfo.Column("codes_secondary_5", "TEXT", false, 0, null, 1));
                hashMap.put("codes_secondary_5_pending", new TableInfo.Column("codes_secondary_5_pending", "TEXT", false, 0, null, 1));
                hashMap.put("primary_name", new TableInfo.Column("primary_name", "TEXT", false, 0, null, 1));
                hashMap.put("secondary_name_1", new TableInfo.Column("secondary_name_1", "TEXT", false, 0, null, 1));
                hashMap.put("secondary_name_2", new TableInfo.Column("secondary_name_2", "TEXT", false, 0, null, 1));
                hashMap.put("secondary_name_3", new TableInfo.Column("secondary_name_3", "TEXT", false, 0, null, 1));
                hashMap.put("secondary_name_4", new TableInfo.Column("secondary_name_4", "TEXT", false, 0, null, 1));
                hashMap.put("secondary_name_5", new TableInfo.Column("secondary_name_5", "TEXT", false, 0, null, 1));
                hashMap.put("location_last_encountered_on", new TableInfo.Column("location_last_encountered_on", "TEXT", false, 0, null, 1));
                // These two coordinate columns are the only REAL columns in the schema, and both
                // accept null.
                hashMap.put("location_last_known_location_longitude", new TableInfo.Column("location_last_known_location_longitude", "REAL", false, 0, null, 1));
                hashMap.put("location_last_known_location_latitude", new TableInfo.Column("location_last_known_location_latitude", "REAL", false, 0, null, 1));
                hashMap.put("profile_access_profile", new TableInfo.Column("profile_access_profile", "TEXT", false, 0, null, 1));
                // NOT NULL with no default, so every insert must supply profile_starts_on and
                // profile_expires_on.
                hashMap.put("profile_starts_on", new TableInfo.Column("profile_starts_on", "TEXT", true, 0, null, 1));
                hashMap.put("profile_expires_on", new TableInfo.Column("profile_expires_on", "TEXT", true, 0, null, 1));
                hashMap.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, 1));
                hashMap.put("update_display_name", new TableInfo.Column("update_display_name", "TEXT", false, 0, null, 1));
                hashMap.put("update_added_on", new TableInfo.Column("update_added_on", "TEXT", false, 0, null, 1));
                hashMap.put("update_note", new TableInfo.Column("update_note", "TEXT", false, 0, null, 1));
                hashMap.put("update_commands", new TableInfo.Column("update_commands", "TEXT", false, 0, null, 1));
                hashMap.put("device_update_handle", new TableInfo.Column("device_update_handle", "TEXT", false, 0, null, 1));
                hashMap.put("counters_configuration_counter", new TableInfo.Column("counters_configuration_counter", "INTEGER", false, 0, null, 1));
                hashMap.put("counters_primary_passcode_counter", new TableInfo.Column("counters_primary_passcode_counter", "INTEGER", false, 0, null, 1));
                hashMap.put("counters_secondary_passcode_counter", new TableInfo.Column("counters_secondary_passcode_counter", "INTEGER", false, 0, null, 1));
                hashMap.put("account_name", new TableInfo.Column("account_name", "TEXT", false, 0, null, 1));
                hashMap.put("bluetooth_unlock_primary", new TableInfo.Column("bluetooth_unlock_primary", "INTEGER", false, 0, null, 1));
                hashMap.put("canRemoveShackle", new TableInfo.Column("canRemoveShackle", "INTEGER", false, 0, null, 1));
                hashMap.put("access_code_value", new TableInfo.Column("access_code_value", "TEXT", false, 0, null, 1));
                hashMap.put("has_temp_code_permission", new TableInfo.Column("has_temp_code_permission", "INTEGER", false, 0, null, 1));
                hashMap.put("device_info_relock_time_countdown", new TableInfo.Column("device_info_relock_time_countdown", "INTEGER", false, 0, null, 1));
                hashMap.put("device_info_shackle_relock_time_countdown", new TableInfo.Column("device_info_shackle_relock_time_countdown", "INTEGER", false, 0, null, 1));
                // Both status columns are NOT NULL with no default, so inserts must always supply
                // them.
                hashMap.put("device_info_lock_status", new TableInfo.Column("device_info_lock_status", "INTEGER", true, 0, null, 1));
                hashMap.put("device_info_shackle_status", new TableInfo.Column("device_info_shackle_status", "INTEGER", true, 0, null, 1));
                // The expected foreign-key set comes first and the index set second. Both are
                // empty, so locks is expected to carry neither.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("locks", hashMap, hashSet, hashSet2);
                // Reads the live layout of locks from SQLite's table metadata on this connection.
                TableInfo tableInfo2 = TableInfo.read(db, "locks");
                if (!tableInfo.equals(tableInfo2)) {
                    // The message names the table and its entity class, then prints the expected
                    // and found layouts, so the differing column shows up by comparing the two
                    // blocks.
                    return new RoomOpenHelper.ValidationResult(false, "locks(com.evvelix.home.mlhome.data.model.Lock).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo2);
                }
                // The nine account columns, with table_id as the only key column.
                HashMap hashMap2 = new HashMap(9);
                hashMap2.put("table_id", new TableInfo.Column("table_id", "TEXT", true, 1, null, 1));
                hashMap2.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, 1));
                hashMap2.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                hashMap2.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                hashMap2.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                hashMap2.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap2.put("accept_tou", new TableInfo.Column("accept_tou", "INTEGER", false, 0, null, 1));
                hashMap2.put("last_language", new TableInfo.Column("last_language", "TEXT", false, 0, null, 1));
                hashMap2.put("opt_in", new TableInfo.Column("opt_in", "INTEGER", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo tableInfo3 = new TableInfo("account", hashMap2, hashSet3, hashSet4);
                TableInfo tableInfo4 = TableInfo.read(db, "account");
                if (!tableInfo3.equals(tableInfo4)) {
                    return new RoomOpenHelper.ValidationResult(false, "account(com.evvelix.home.mlhome.data.model.Account).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfo4);
                }
                // The five country columns, keyed by code alone.
                HashMap hashMap3 = new HashMap(5);
                hashMap3.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
                hashMap3.put("name_en", new TableInfo.Column("name_en", "TEXT", true, 0, null, 1));
                hashMap3.put("name_es", new TableInfo.Column("name_es", "TEXT", true, 0, null, 1));
                hashMap3.put("name_de", new TableInfo.Column("name_de", "TEXT", true, 0, null, 1));
                hashMap3.put("name_fr", new TableInfo.Column("name_fr", "TEXT", true, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(0);
                TableInfo tableInfo5 = new TableInfo("country", hashMap3, hashSet5, hashSet6);
                TableInfo tableInfo6 = TableInfo.read(db, "country");
                if (!tableInfo5.equals(tableInfo6)) {
                    return new RoomOpenHelper.ValidationResult(false, "country(com.evvelix.home.mlhome.data.model.MLCountry).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfo6);
                }
                HashMap hashMap4 = new HashMap(6);
                // code is NOT NULL but has key position 0. timeZone, on the next line, holds
                // position 1, matching PRIMARY KEY(`timeZone`) in the DDL.
                hashMap4.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
                hashMap4.put("timeZone", new TableInfo.Column("timeZone", "TEXT", true, 1, null, 1));
                hashMap4.put("en", new TableInfo.Column("en", "TEXT", true, 0, null, 1));
                hashMap4.put("es", new TableInfo.Column("es", "TEXT", true, 0, null, 1));
                hashMap4.put("fr", new TableInfo.Column("fr", "TEXT", true, 0, null, 1));
                hashMap4.put("de", new TableInfo.Column("de", "TEXT", true, 0, null, 1));
                HashSet hashSet7 = new HashSet(0);
                HashSet hashSet8 = new HashSet(0);
                TableInfo tableInfo7 = new TableInfo("timezones", hashMap4, hashSet7, hashSet8);
                TableInfo tableInfo8 = TableInfo.read(db, "timezones");
                if (!tableInfo7.equals(tableInfo8)) {
                    return new RoomOpenHelper.ValidationResult(false, "timezones(com.evvelix.home.mlhome.data.model.MLTimeZone).\n Expected:\n" + tableInfo7 + "\n Found:\n" + tableInfo8);
                }
                // The three device_users columns, all NOT NULL, keyed by user_id.
                HashMap hashMap5 = new HashMap(3);
                hashMap5.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                hashMap5.put("display_name", new TableInfo.Column("display_name", "TEXT", true, 0, null, 1));
                hashMap5.put("invite_status", new TableInfo.Column("invite_status", "INTEGER", true, 0, null, 1));
                HashSet hashSet9 = new HashSet(0);
                HashSet hashSet10 = new HashSet(0);
                TableInfo tableInfo9 = new TableInfo("device_users", hashMap5, hashSet9, hashSet10);
                TableInfo tableInfo10 = TableInfo.read(db, "device_users");
                if (!tableInfo9.equals(tableInfo10)) {
                    return new RoomOpenHelper.ValidationResult(false, "device_users(com.evvelix.home.mlhome.data.model.DeviceUser).\n Expected:\n" + tableInfo9 + "\n Found:\n" + tableInfo10);
                }
                HashMap hashMap6 = new HashMap(15);
                // Positions 1 and 2 give the key order (user_id, device_id), matching PRIMARY
                // KEY(`user_id`, `device_id`).
                hashMap6.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                hashMap6.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 2, null, 1));
                hashMap6.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, 1));
                hashMap6.put("userLockStatus", new TableInfo.Column("userLockStatus", "INTEGER", true, 0, null, 1));
                // Unlike in locks, starts, the start and end hours and all seven weekday flags are
                // NOT NULL here. Only permissions and ends may be null.
                hashMap6.put("starts", new TableInfo.Column("starts", "TEXT", true, 0, null, 1));
                hashMap6.put("ends", new TableInfo.Column("ends", "TEXT", false, 0, null, 1));
                hashMap6.put("start_hour", new TableInfo.Column("start_hour", "INTEGER", true, 0, null, 1));
                hashMap6.put("end_hour", new TableInfo.Column("end_hour", "INTEGER", true, 0, null, 1));
                hashMap6.put("monday", new TableInfo.Column("monday", "INTEGER", true, 0, null, 1));
                hashMap6.put("tuesday", new TableInfo.Column("tuesday", "INTEGER", true, 0, null, 1));
                hashMap6.put("wednesday", new TableInfo.Column("wednesday", "INTEGER", true, 0, null, 1));
                hashMap6.put("thursday", new TableInfo.Column("thursday", "INTEGER", true, 0, null, 1));
                hashMap6.put("friday", new TableInfo.Column("friday", "INTEGER", true, 0, null, 1));
                hashMap6.put("saturday", new TableInfo.Column("saturday", "INTEGER", true, 0, null, 1));
                hashMap6.put("sunday", new TableInfo.Column("sunday", "INTEGER", true, 0, null, 1));
                HashSet hashSet11 = new HashSet(0);
                HashSet hashSet12 = new HashSet(0);
                TableInfo tableInfo11 = new TableInfo("user_device_access_profiles", hashMap6, hashSet11, hashSet12);
                TableInfo tableInfo12 = TableInfo.read(db, "user_device_access_profiles");
                if (!tableInfo11.equals(tableInfo12)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_device_access_profiles(com.evvelix.home.mlhome.data.model.UserDeviceAccessProfile).\n Expected:\n" + tableInfo11 + "\n Found:\n" + tableInfo12);
                }
                // The two vhapi_token columns, with id as the only key column.
                HashMap hashMap7 = new HashMap(2);
                hashMap7.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap7.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                HashSet hashSet13 = new HashSet(0);
                HashSet hashSet14 = new HashSet(0);
                TableInfo tableInfo13 = new TableInfo("vhapi_token", hashMap7, hashSet13, hashSet14);
                TableInfo tableInfo14 = TableInfo.read(db, "vhapi_token");
                if (!tableInfo13.equals(tableInfo14)) {
                    return new RoomOpenHelper.ValidationResult(false, "vhapi_token(com.evvelix.home.mlhome.data.model.VhapiToken).\n Expected:\n" + tableInfo13 + "\n Found:\n" + tableInfo14);
                }
                // Reached only when all seven tables matched their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a41aa62d38121c9ec143402151b46ebc", "1c69dbe2c54eae9b9ebc41f017876ed9");
        // The context comes from the configuration the builder supplied. The next line throws
        // instead of passing a null context on.
        Context context = databaseConfiguration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // The configured factory builds the platform helper around roomOpenHelper, which then
        // receives the create, upgrade and open callbacks. databaseConfiguration.name is the file
        // name, and a null name gives an in-memory database.
        return databaseConfiguration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, databaseConfiguration.name, roomOpenHelper, false, false));
    }

    /**
     * Returns one step per version: 87→88, 88→89, 89→90 and 90→91, ending at 91, the version given
     * in createOpenHelper. The autoMigrationSpecs map is not read.
     */
    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Room chains these steps by their start and end versions. For example, a file at version
        // 89 runs 89→90 and then 90→91. A file below 87 finds no step in this list.
        return Arrays.asList(new VhapiTokenMigration(87, 88), new AutoRelockColumnMigration(88, 89), new UpdateStatusColumnMigration(89, 90), new TemporaryAccessCodeWindowMigration(90, 91));
    }

    /**
     * Lists the spec classes that must be supplied for the migrations above.
     */
    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, so no spec object has to be supplied for any migration in getAutoMigrations.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps every DAO interface to an empty list, so none of them requires a type converter.
        HashMap hashMap = new HashMap();
        hashMap.put(LockDao.class, Collections.emptyList());
        hashMap.put(AccountDao.class, Collections.emptyList());
        hashMap.put(CountryDao.class, Collections.emptyList());
        hashMap.put(SettingsDao.class, Collections.emptyList());
        hashMap.put(DeviceUserDao.class, Collections.emptyList());
        hashMap.put(LockUserDao.class, Collections.emptyList());
        hashMap.put(VhapiTokenDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Each getter returns the DAO its name says, except two: eventDao gives a SettingsDao backed by
     * TimeZoneDao, and settingsDao a VhapiTokenDao. lockUserDao is backed by UserDeviceAccessDao.
     */
    @Override // com.evvelix.home.mlhome.data.repository.HomeRoomDatabase
    public LockDao lockDao() {
        // Double-checked lazy creation. Once the DAO exists, the unlocked read returns it without
        // locking. The second null test inside synchronized(this) stops two threads that both saw
        // null from building two instances. Every getter below repeats this pattern.
        LockDaoImpl lockDaoImpl;
        if (this.lockDao != null) {
            return this.lockDao;
        }
        synchronized (this) {
            if (this.lockDao == null) {
                this.lockDao = new LockDaoImpl(this);
            }
            // The field is read into a local while the lock is still held, so the returned value
            // is the instance this thread saw after the null check.
            lockDaoImpl = this.lockDao;
        }
        return lockDaoImpl;
    }

    @Override // com.evvelix.home.mlhome.data.repository.HomeRoomDatabase
    public AccountDao accountDao() {
        AccountDaoImpl accountDaoImpl;
        if (this.accountDao != null) {
            return this.accountDao;
        }
        synchronized (this) {
            if (this.accountDao == null) {
                this.accountDao = new AccountDaoImpl(this);
            }
            accountDaoImpl = this.accountDao;
        }
        return accountDaoImpl;
    }

    @Override // com.evvelix.home.mlhome.data.repository.HomeRoomDatabase
    public CountryDao countryDao() {
        CountryDaoImpl countryDaoImpl;
        if (this.countryDao != null) {
            return this.countryDao;
        }
        synchronized (this) {
            if (this.countryDao == null) {
                this.countryDao = new CountryDaoImpl(this);
            }
            countryDaoImpl = this.countryDao;
        }
        return countryDaoImpl;
    }

    @Override // com.evvelix.home.mlhome.data.repository.HomeRoomDatabase
    public SettingsDao eventDao() {
        TimeZoneDao timeZoneDao;
        if (this.timezoneDao != null) {
            return this.timezoneDao;
        }
        // Every getter synchronizes on this same object, so building one DAO briefly blocks a
        // first call to any other getter.
        synchronized (this) {
            if (this.timezoneDao == null) {
                this.timezoneDao = new TimeZoneDao(this);
            }
            timeZoneDao = this.timezoneDao;
        }
        return timeZoneDao;
    }

    @Override // com.evvelix.home.mlhome.data.repository.HomeRoomDatabase
    public DeviceUserDao deviceUserDao() {
        DeviceUserDaoImpl deviceUserDaoImpl;
        if (this.deviceUserDao != null) {
            return this.deviceUserDao;
        }
        synchronized (this) {
            if (this.deviceUserDao == null) {
                this.deviceUserDao = new DeviceUserDaoImpl(this);
            }
            deviceUserDaoImpl = this.deviceUserDao;
        }
        return deviceUserDaoImpl;
    }

    @Override // com.evvelix.home.mlhome.data.repository.HomeRoomDatabase
    public LockUserDao lockUserDao() {
        UserDeviceAccessDao userDeviceAccessDao;
        if (this.accessProfileDao != null) {
            return this.accessProfileDao;
        }
        synchronized (this) {
            if (this.accessProfileDao == null) {
                this.accessProfileDao = new UserDeviceAccessDao(this);
            }
            userDeviceAccessDao = this.accessProfileDao;
        }
        return userDeviceAccessDao;
    }

    @Override // com.evvelix.home.mlhome.data.repository.HomeRoomDatabase
    public VhapiTokenDao settingsDao() {
        VhapiTokenDaoImpl vhapiTokenDaoImpl;
        if (this.vhapiTokenDao != null) {
            return this.vhapiTokenDao;
        }
        synchronized (this) {
            if (this.vhapiTokenDao == null) {
                this.vhapiTokenDao = new VhapiTokenDaoImpl(this);
            }
            vhapiTokenDaoImpl = this.vhapiTokenDao;
        }
        return vhapiTokenDaoImpl;
    }

    /**
     * Empties all seven app tables in one transaction, then compacts the file. room_master_table
     * is not touched, so the identity hash stays valid afterwards.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Rejects calls on the main thread, since the deletes, checkpoint and VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The seven deletes share one transaction. Either every table is emptied, or, if any
            // delete throws, endTransaction rolls all of them back.
            super.beginTransaction();
            // Delete order does not matter because the schema declares no foreign keys between
            // these tables.
            writableDatabase.execSQL("DELETE FROM `locks`");
            writableDatabase.execSQL("DELETE FROM `account`");
            writableDatabase.execSQL("DELETE FROM `country`");
            writableDatabase.execSQL("DELETE FROM `timezones`");
            writableDatabase.execSQL("DELETE FROM `device_users`");
            writableDatabase.execSQL("DELETE FROM `user_device_access_profiles`");
            writableDatabase.execSQL("DELETE FROM `vhapi_token`");
            // Marking the transaction successful before the finally block is what makes
            // endTransaction commit rather than roll back.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not a delete threw, so the transaction is always closed before
            // compaction is attempted.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log into the main file, so the VACUUM after
            // it works on a file with the deletes applied. The returned cursor is closed at once
            // because only the side effect is wanted.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller had opened an outer
            // transaction, it is still active here and the vacuum is skipped.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }
}
