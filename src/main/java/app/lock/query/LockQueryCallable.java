/*
 * Reads one lock row from the Room database and turns it into a fully built Lock, for callers that
 * run it as a Callable. call() runs the bound statement held by this object against the DAO's
 * database and resolves every expected column index by name. It then reads only the first row and
 * assembles the nested parts: schedule, device info, counters, codes, location, profile, pending
 * update, guest permissions and device status. These go to the Lock constructor. An empty result
 * raises EmptyResultSetException instead of returning null, and the statement is released only at
 * finalization, so call() can run more than once.
 */
package app.lock.query;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;

import app.api.model.LockSchedule;
import app.api.model.WeekDays;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.json.LockModeConverter;
import app.json.StringListConverter;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.data.model.converters.DateTimeConverter;
import com.evvelix.home.mlhome.data.model.enums.BleUnlockType;
import com.evvelix.home.mlhome.data.model.enums.LockStatus;
import com.evvelix.home.mlhome.data.model.enums.LockUpdateStatus;
import com.evvelix.home.mlhome.data.model.enums.ModelID;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Each instance pairs one DAO with one prepared query and keeps no other state, so repeated call()
 * invocations re-run the same query against the same database.
 */
public final class LockQueryCallable implements Callable<Lock> {
    /**
     * Supplies the database the query runs against; only its database field is used here.
     */
    public final LockDaoImpl dao;
    /**
     * The already bound query; this object owns it and hands it back through release() in
     * finalize(), not after each call.
     */
    public final RoomSQLiteQuery statement;

    public LockQueryCallable(LockDaoImpl lockDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = lockDao;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Lock call() throws Exception {
        Lock lock;
        // Runs the query without copying the cursor and with no cancellation signal; the cursor is
        // closed by the finally block below on every exit path.
        Cursor cursorQuery = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // All 88 column indexes are resolved before moving to a row, so a result lacking any
            // named column fails here with an exception even when it has no rows. The index
            // variables are numbered in the same order the columns are read below.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "lock_guid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "lock_device_identifier");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_bluetooth_lock");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "lock_name");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "lock_model_id");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "lock_display_model_id");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "lock_identifier");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "note");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "added_on");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_update_needed");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isOwner");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "bleUnlockMode");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "guestCount");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "update_status");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "temporaryAccessCodeWindowSeconds");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "starts");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ends");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "start_hour");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "end_hour");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "monday");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "tuesday");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "wednesday");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "thursday");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "friday");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "saturday");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sunday");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "device_info_firmware_version");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "kms_activation_code");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ds_activation_code");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "kms_activation_date");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "time_zone");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "device_info_relock_time");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "device_info_pending_relock_time");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_applying_settings");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "device_info_temporary_code");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "device_info_temporary_code_expiration");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "device_info_updatableFirmwareVersion");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "device_info_battery_level");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "master_backup_code");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "NotificationsEnabled");
            int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "pending_acks");
            int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_deadbolt_with_autoRelock");
            int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "counters_firmware");
            int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "counters_public_config");
            int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "counters_primary_code");
            int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "counters_secondary_code");
            int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "codes_primary");
            int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "codes_primary_pending");
            int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "codes_secondary_1");
            int columnIndexOrThrow50 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "codes_secondary_1_pending");
            int columnIndexOrThrow51 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "codes_secondary_2");
            int columnIndexOrThrow52 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "codes_secondary_2_pending");
            int columnIndexOrThrow53 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "codes_secondary_3");
            int columnIndexOrThrow54 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "codes_secondary_3_pending");
            int columnIndexOrThrow55 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "codes_secondary_4");
            int columnIndexOrThrow56 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "codes_secondary_4_pending");
            int columnIndexOrThrow57 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "codes_secondary_5");
            int columnIndexOrThrow58 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "codes_secondary_5_pending");
            int columnIndexOrThrow59 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "primary_name");
            int columnIndexOrThrow60 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "secondary_name_1");
            int columnIndexOrThrow61 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "secondary_name_2");
            int columnIndexOrThrow62 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "secondary_name_3");
            int columnIndexOrThrow63 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "secondary_name_4");
            int columnIndexOrThrow64 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "secondary_name_5");
            int columnIndexOrThrow65 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "location_last_encountered_on");
            int columnIndexOrThrow66 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "location_last_known_location_longitude");
            int columnIndexOrThrow67 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "location_last_known_location_latitude");
            int columnIndexOrThrow68 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "profile_access_profile");
            int columnIndexOrThrow69 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "profile_starts_on");
            int columnIndexOrThrow70 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "profile_expires_on");
            int columnIndexOrThrow71 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "device_id");
            int columnIndexOrThrow72 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "update_display_name");
            int columnIndexOrThrow73 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "update_added_on");
            int columnIndexOrThrow74 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "update_note");
            int columnIndexOrThrow75 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "update_commands");
            int columnIndexOrThrow76 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "device_update_handle");
            int columnIndexOrThrow77 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "counters_configuration_counter");
            int columnIndexOrThrow78 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "counters_primary_passcode_counter");
            int columnIndexOrThrow79 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "counters_secondary_passcode_counter");
            int columnIndexOrThrow80 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "account_name");
            int columnIndexOrThrow81 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "bluetooth_unlock_primary");
            int columnIndexOrThrow82 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "canRemoveShackle");
            int columnIndexOrThrow83 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "access_code_value");
            int columnIndexOrThrow84 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "has_temp_code_permission");
            int columnIndexOrThrow85 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "device_info_relock_time_countdown");
            int columnIndexOrThrow86 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "device_info_shackle_relock_time_countdown");
            int columnIndexOrThrow87 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "device_info_lock_status");
            int columnIndexOrThrow88 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "device_info_shackle_status");
            // Only the first row is read and any further rows are ignored. With no row, lock stays
            // null and the method throws below instead of returning it.
            if (cursorQuery.moveToFirst()) {
                String string = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                String string2 = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                // Non-null boolean columns are read as integers where any non-zero value means
                // true; a SQL NULL read through getInt on an Android cursor comes back as 0,
                // giving false.
                boolean z = cursorQuery.getInt(columnIndexOrThrow3) != 0;
                String string3 = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4);
                ModelID modelId = ModelID.fromString(cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5));
                String string4 = cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6);
                // Read with getInt and no null check, so this identifier is treated as a required
                // integer column.
                int i = cursorQuery.getInt(columnIndexOrThrow7);
                String string5 = cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8);
                Date added_on_date = DateTimeConverter.Companion.parseDate(cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9));
                Integer valueOf = cursorQuery.isNull(columnIndexOrThrow10) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow10));
                // Nullable flags pass through a boxed Integer so three states survive: NULL gives
                // null, 0 gives FALSE, and any other value, such as 1 or 2, gives TRUE.
                Boolean boolValueOf = valueOf == null ? null : Boolean.valueOf(valueOf.intValue() != 0);
                Integer valueOf2 = cursorQuery.isNull(columnIndexOrThrow11) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow11));
                Boolean boolValueOf2 = valueOf2 == null ? null : Boolean.valueOf(valueOf2.intValue() != 0);
                Integer bleUnlockMode = cursorQuery.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow12));
                // The raw mode integer, possibly null, is handed to the enum's own converter,
                // which decides the result for null or unknown codes.
                BleUnlockType fromInt = BleUnlockType.Companion.fromInt(bleUnlockMode);
                int i2 = cursorQuery.getInt(columnIndexOrThrow13);
                // Update status is stored as an integer, read without a null check and mapped by
                // the enum's converter.
                LockUpdateStatus lock_update_status = LockUpdateStatus.LockUpdateStatusConverter.toLockUpdateStatus(cursorQuery.getInt(columnIndexOrThrow14));
                int i3 = cursorQuery.getInt(columnIndexOrThrow15);
                // Embedded objects stay null when all of their columns are null.
                LockSchedule lockSchedule;
                // All eleven schedule columns (dates, hours and the seven weekdays) must be NULL
                // for the schedule to be null. A single non-null column, for example monday = 1
                // with everything else NULL, yields a schedule with null start and end strings,
                // hours of 0 and only Monday set.
                if (cursorQuery.isNull(columnIndexOrThrow16) && cursorQuery.isNull(columnIndexOrThrow17) && cursorQuery.isNull(columnIndexOrThrow18) && cursorQuery.isNull(columnIndexOrThrow19) && cursorQuery.isNull(columnIndexOrThrow20) && cursorQuery.isNull(columnIndexOrThrow21) && cursorQuery.isNull(columnIndexOrThrow22) && cursorQuery.isNull(columnIndexOrThrow23) && cursorQuery.isNull(columnIndexOrThrow24) && cursorQuery.isNull(columnIndexOrThrow25) && cursorQuery.isNull(columnIndexOrThrow26)) {
                    lockSchedule = null;
                } else {
                    // Weekday flags are read with getInt, so a NULL day inside an otherwise
                    // present schedule becomes false rather than null.
                    WeekDays weekDays = new WeekDays();
                    weekDays.setMonday(cursorQuery.getInt(columnIndexOrThrow20) != 0);
                    weekDays.setTuesday(cursorQuery.getInt(columnIndexOrThrow21) != 0);
                    weekDays.setWednesday(cursorQuery.getInt(columnIndexOrThrow22) != 0);
                    weekDays.setThursday(cursorQuery.getInt(columnIndexOrThrow23) != 0);
                    weekDays.setFriday(cursorQuery.getInt(columnIndexOrThrow24) != 0);
                    weekDays.setSaturday(cursorQuery.getInt(columnIndexOrThrow25) != 0);
                    weekDays.setSunday(cursorQuery.getInt(columnIndexOrThrow26) != 0);
                    lockSchedule = new LockSchedule();
                    lockSchedule.setStarts(cursorQuery.isNull(columnIndexOrThrow16) ? null : cursorQuery.getString(columnIndexOrThrow16));
                    lockSchedule.setEnds(cursorQuery.isNull(columnIndexOrThrow17) ? null : cursorQuery.getString(columnIndexOrThrow17));
                    // Hours are primitive ints, so NULL hours read as 0 here.
                    lockSchedule.setStartHour(cursorQuery.getInt(columnIndexOrThrow18));
                    lockSchedule.setEndHour(cursorQuery.getInt(columnIndexOrThrow19));
                    // The weekday object is built first and attached last, so the schedule is
                    // complete once this branch ends.
                    lockSchedule.setDays(weekDays);
                }
                // Unlike the schedule, device info, counters, codes, location, profile and device
                // status are always created, even when every one of their columns is NULL, so the
                // built Lock never holds them as null.
                Lock.DeviceInfo deviceInfo = new Lock.DeviceInfo();
                // Firmware version and relock time are primitive ints and read as 0 when NULL. The
                // intended relock time, updatable firmware version and battery level keep null
                // through boxed Integers.
                deviceInfo.firmwareVersion = cursorQuery.getInt(columnIndexOrThrow27);
                deviceInfo.kmsActivationCode = cursorQuery.isNull(columnIndexOrThrow28) ? null : cursorQuery.getString(columnIndexOrThrow28);
                deviceInfo.dsActivationCode = cursorQuery.isNull(columnIndexOrThrow29) ? null : cursorQuery.getString(columnIndexOrThrow29);
                // Date columns are stored as strings and parsed by the shared date converter; a
                // NULL column is passed to it as null.
                deviceInfo.setKmsActivationDate(DateTimeConverter.Companion.parseDate(cursorQuery.isNull(columnIndexOrThrow30) ? null : cursorQuery.getString(columnIndexOrThrow30)));
                deviceInfo.timeZone = cursorQuery.isNull(columnIndexOrThrow31) ? null : cursorQuery.getString(columnIndexOrThrow31);
                deviceInfo.relockTime = cursorQuery.getInt(columnIndexOrThrow32);
                deviceInfo.setIntendedRelockTime(cursorQuery.isNull(columnIndexOrThrow33) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow33)));
                deviceInfo.setApplyingSettings(cursorQuery.getInt(columnIndexOrThrow34) != 0);
                String temporary_pin_code = cursorQuery.isNull(columnIndexOrThrow35) ? null : cursorQuery.getString(columnIndexOrThrow35);
                deviceInfo.temporaryCode = temporary_pin_code;
                Date expirationDate = DateTimeConverter.Companion.parseDate(cursorQuery.isNull(columnIndexOrThrow36) ? null : cursorQuery.getString(columnIndexOrThrow36));
                deviceInfo.temporaryCodeExpiration = expirationDate;
                deviceInfo.updatableFirmwareVersion = cursorQuery.isNull(columnIndexOrThrow37) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow37));
                deviceInfo.batteryLevel = cursorQuery.isNull(columnIndexOrThrow38) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow38));
                deviceInfo.masterBackupCode = cursorQuery.isNull(columnIndexOrThrow39) ? null : cursorQuery.getString(columnIndexOrThrow39);
                Integer valueOf3 = cursorQuery.isNull(columnIndexOrThrow40) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow40));
                // The same three-state mapping as the other nullable flags applies: NULL stays
                // null, 0 is false, and anything else is true.
                deviceInfo.notificationsEnabled = valueOf3 == null ? null : Boolean.valueOf(valueOf3.intValue() != 0);
                // Pending acknowledgements are stored as one JSON text column and decoded into a
                // string list by the shared converter.
                deviceInfo.pendingAcks = StringListConverter.fromJson(cursorQuery.isNull(columnIndexOrThrow41) ? null : cursorQuery.getString(columnIndexOrThrow41));
                deviceInfo.setDeadboltWithAutoRelock(cursorQuery.getInt(columnIndexOrThrow42) != 0);
                // All four counters are primitive ints read without null checks, so NULL becomes
                // 0.
                Lock.Counters counters = new Lock.Counters();
                counters.firmware = cursorQuery.getInt(columnIndexOrThrow43);
                counters.publicConfig = cursorQuery.getInt(columnIndexOrThrow44);
                counters.primaryCode = cursorQuery.getInt(columnIndexOrThrow45);
                counters.secondaryCode = cursorQuery.getInt(columnIndexOrThrow46);
                // Each code slot has a current value, a pending value and a custom name, for the
                // primary slot and secondary slots 1 to 5, and every one is a nullable string. The
                // primary code goes through its setter, while the rest are written straight to
                // fields.
                Lock.Codes codes = new Lock.Codes();
                codes.setPrimary(cursorQuery.isNull(columnIndexOrThrow47) ? null : cursorQuery.getString(columnIndexOrThrow47));
                codes.intendedPrimary = cursorQuery.isNull(columnIndexOrThrow48) ? null : cursorQuery.getString(columnIndexOrThrow48);
                codes.secondary1 = cursorQuery.isNull(columnIndexOrThrow49) ? null : cursorQuery.getString(columnIndexOrThrow49);
                codes.intendedSecondary1 = cursorQuery.isNull(columnIndexOrThrow50) ? null : cursorQuery.getString(columnIndexOrThrow50);
                codes.secondary2 = cursorQuery.isNull(columnIndexOrThrow51) ? null : cursorQuery.getString(columnIndexOrThrow51);
                codes.intendedSecondary2 = cursorQuery.isNull(columnIndexOrThrow52) ? null : cursorQuery.getString(columnIndexOrThrow52);
                codes.secondary3 = cursorQuery.isNull(columnIndexOrThrow53) ? null : cursorQuery.getString(columnIndexOrThrow53);
                codes.intendedSecondary3 = cursorQuery.isNull(columnIndexOrThrow54) ? null : cursorQuery.getString(columnIndexOrThrow54);
                codes.secondary4 = cursorQuery.isNull(columnIndexOrThrow55) ? null : cursorQuery.getString(columnIndexOrThrow55);
                codes.intendedSecondary4 = cursorQuery.isNull(columnIndexOrThrow56) ? null : cursorQuery.getString(columnIndexOrThrow56);
                codes.secondary5 = cursorQuery.isNull(columnIndexOrThrow57) ? null : cursorQuery.getString(columnIndexOrThrow57);
                codes.intendedSecondary5 = cursorQuery.isNull(columnIndexOrThrow58) ? null : cursorQuery.getString(columnIndexOrThrow58);
                codes.customPrimaryName = cursorQuery.isNull(columnIndexOrThrow59) ? null : cursorQuery.getString(columnIndexOrThrow59);
                codes.customSecondaryName1 = cursorQuery.isNull(columnIndexOrThrow60) ? null : cursorQuery.getString(columnIndexOrThrow60);
                codes.customSecondaryName2 = cursorQuery.isNull(columnIndexOrThrow61) ? null : cursorQuery.getString(columnIndexOrThrow61);
                codes.customSecondaryName3 = cursorQuery.isNull(columnIndexOrThrow62) ? null : cursorQuery.getString(columnIndexOrThrow62);
                codes.customSecondaryName4 = cursorQuery.isNull(columnIndexOrThrow63) ? null : cursorQuery.getString(columnIndexOrThrow63);
                codes.customSecondaryName5 = cursorQuery.isNull(columnIndexOrThrow64) ? null : cursorQuery.getString(columnIndexOrThrow64);
                Lock.Location location2 = new Lock.Location();
                location2.setLastEncounteredOn(DateTimeConverter.Companion.parseDate(cursorQuery.isNull(columnIndexOrThrow65) ? null : cursorQuery.getString(columnIndexOrThrow65)));
                // Coordinates are boxed Doubles, so a missing position stays null instead of
                // becoming 0.0.
                location2.setLastKnownLocationLongitude(cursorQuery.isNull(columnIndexOrThrow66) ? null : Double.valueOf(cursorQuery.getDouble(columnIndexOrThrow66)));
                location2.setLastKnownLocationLatitude(cursorQuery.isNull(columnIndexOrThrow67) ? null : Double.valueOf(cursorQuery.getDouble(columnIndexOrThrow67)));
                // Profile dates are parsed with the same converter, while the access profile stays
                // a raw string.
                Lock.Profile profile = new Lock.Profile();
                profile.setAccessProfile(cursorQuery.isNull(columnIndexOrThrow68) ? null : cursorQuery.getString(columnIndexOrThrow68));
                profile.setStartsOn(DateTimeConverter.Companion.parseDate(cursorQuery.isNull(columnIndexOrThrow69) ? null : cursorQuery.getString(columnIndexOrThrow69)));
                profile.setExpiresOn(DateTimeConverter.Companion.parseDate(cursorQuery.isNull(columnIndexOrThrow70) ? null : cursorQuery.getString(columnIndexOrThrow70)));
                Lock.DeviceUpdate deviceUpdate;
                // The pending update is null only when all nine of its columns are NULL, including
                // the three nested counter columns, so counter values alone are enough to create
                // it.
                if (cursorQuery.isNull(columnIndexOrThrow71) && cursorQuery.isNull(columnIndexOrThrow72) && cursorQuery.isNull(columnIndexOrThrow73) && cursorQuery.isNull(columnIndexOrThrow74) && cursorQuery.isNull(columnIndexOrThrow75) && cursorQuery.isNull(columnIndexOrThrow76) && cursorQuery.isNull(columnIndexOrThrow77) && cursorQuery.isNull(columnIndexOrThrow78) && cursorQuery.isNull(columnIndexOrThrow79)) {
                    deviceUpdate = null;
                } else {
                    String deviceId = cursorQuery.isNull(columnIndexOrThrow71) ? null : cursorQuery.getString(columnIndexOrThrow71);
                    String displayName = cursorQuery.isNull(columnIndexOrThrow72) ? null : cursorQuery.getString(columnIndexOrThrow72);
                    String updateAddedOn = cursorQuery.isNull(columnIndexOrThrow73) ? null : cursorQuery.getString(columnIndexOrThrow73);
                    String updateNote = cursorQuery.isNull(columnIndexOrThrow74) ? null : cursorQuery.getString(columnIndexOrThrow74);
                    // Update commands are a JSON list in one text column, decoded the same way as
                    // the pending acknowledgements.
                    ArrayList<String> commands = StringListConverter.fromJson(cursorQuery.isNull(columnIndexOrThrow75) ? null : cursorQuery.getString(columnIndexOrThrow75));
                    String updateHandle = cursorQuery.isNull(columnIndexOrThrow76) ? null : cursorQuery.getString(columnIndexOrThrow76);
                    Lock.DeviceUpdateCounters deviceUpdateCounters;
                    // The nested counters are null only when all three of their columns are NULL.
                    // Because they are also part of the outer test, a row with just
                    // counters_configuration_counter = 5 gives an update with null strings and
                    // counters of 5, null and null.
                    if (cursorQuery.isNull(columnIndexOrThrow77) && cursorQuery.isNull(columnIndexOrThrow78) && cursorQuery.isNull(columnIndexOrThrow79)) {
                        deviceUpdateCounters = null;
                    } else {
                        deviceUpdateCounters = new Lock.DeviceUpdateCounters();
                        deviceUpdateCounters.setConfigurationCounter(cursorQuery.isNull(columnIndexOrThrow77) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow77)));
                        deviceUpdateCounters.setPrimaryPasscodeCounter(cursorQuery.isNull(columnIndexOrThrow78) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow78)));
                        deviceUpdateCounters.setSecondaryPasscodeCounter(cursorQuery.isNull(columnIndexOrThrow79) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow79)));
                    }
                    // Arguments are positional and must match the DeviceUpdate constructor: id,
                    // counters, display name, added-on string, note, commands, handle. The
                    // added-on value stays a raw string here, unlike the other dates, which are
                    // parsed.
                    deviceUpdate = new Lock.DeviceUpdate(deviceId, deviceUpdateCounters, displayName, updateAddedOn, updateNote, commands, updateHandle);
                }
                // Guest permissions exist only if at least one of their five columns is non-NULL;
                // otherwise the field stays null and the block below is skipped.
                Lock.GuestPermissions guestPermissions = (cursorQuery.isNull(columnIndexOrThrow80) && cursorQuery.isNull(columnIndexOrThrow81) && cursorQuery.isNull(columnIndexOrThrow82) && cursorQuery.isNull(columnIndexOrThrow83) && cursorQuery.isNull(columnIndexOrThrow84)) ? null : new Lock.GuestPermissions();
                if (guestPermissions != null) {
                    String guest_name = cursorQuery.isNull(columnIndexOrThrow80) ? null : cursorQuery.getString(columnIndexOrThrow80);
                    guestPermissions.accountName = guest_name;
                    Integer valueOf4 = cursorQuery.isNull(columnIndexOrThrow81) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow81));
                    guestPermissions.bluetoothUnlockPrimary = valueOf4 == null ? null : Boolean.valueOf(valueOf4.intValue() != 0);
                    Integer valueOf5 = cursorQuery.isNull(columnIndexOrThrow82) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow82));
                    guestPermissions.canRemoveShackle = valueOf5 == null ? null : Boolean.valueOf(valueOf5.intValue() != 0);
                    guestPermissions.accessCodeValue = cursorQuery.isNull(columnIndexOrThrow83) ? null : cursorQuery.getString(columnIndexOrThrow83);
                    // The temp-code flag is a primitive read, so within present permissions a NULL
                    // value becomes false.
                    guestPermissions.setHasTempCode(cursorQuery.getInt(columnIndexOrThrow84) != 0);
                }
                // Countdown values stay nullable Integers, while the lock and shackle states are
                // non-null integer columns mapped to enums.
                Lock.DeviceStatus deviceStatus = new Lock.DeviceStatus();
                deviceStatus.relockTimeCountdown = cursorQuery.isNull(columnIndexOrThrow85) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow85));
                deviceStatus.shackleRelockTimeCountdown = cursorQuery.isNull(columnIndexOrThrow86) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow86));
                int i4 = cursorQuery.getInt(columnIndexOrThrow87);
                // The stored integer is used directly as an ordinal. It must lie between 0 and the
                // number of LockStatus constants minus one and follow their declaration order; for
                // example, 0 maps to the first constant.
                LockStatus lock_status = LockStatus.values()[i4];
                deviceStatus.setLockStatus(lock_status);
                // Shackle state goes through a converter rather than an ordinal lookup, so its
                // integer encoding is defined by that converter.
                deviceStatus.setShackleStatus(LockModeConverter.toShackleStatus(cursorQuery.getInt(columnIndexOrThrow88)));
                // All 24 arguments are positional and must stay in the Lock constructor's order.
                // Swapping two values of the same type, such as the two nullable Booleans or the
                // ints, would still compile and silently exchange fields.
                lock = new Lock(string, string2, z, string3, modelId, string4, i, string5, added_on_date, boolValueOf, boolValueOf2, fromInt, i2, lock_update_status, i3, lockSchedule, deviceInfo, counters, codes, location2, profile, deviceUpdate, guestPermissions, deviceStatus);
            } else {
                lock = null;
            }
            // The null check separates the empty-cursor case from a built lock.
            if (lock != null) {
                return lock;
            }
            // The message carries the statement's SQL text, identifying which query came back
            // empty.
            throw new EmptyResultSetException("Query returned empty result set: " + this.statement.getSql());
        } finally {
            // Closing in finally frees the cursor whether the row was read, the set was empty or a
            // conversion threw.
            cursorQuery.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the bound statement to Room's shared query pool. Doing this only at finalization
        // keeps it usable for every earlier call().
        this.statement.release();
    }
}
