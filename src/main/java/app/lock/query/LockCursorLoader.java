/*
 * Runs one Room query and maps the first row of its result into a Lock, or returns null when the
 * query yields no rows. The constructor takes the DAO whose database is queried and the prepared
 * query. call() looks up every column index by name first, then reads the row, converting values
 * with enum factories and converters and grouping them into nested model objects. Three of those
 * objects (schedule, pending device update with its counters, guest permissions) stay null when
 * all their columns are null; the rest are always built. The cursor is closed in a finally block,
 * while the query itself is released only in finalize.
 */
package app.lock.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.data.model.converters.DateTimeConverter;
import com.evvelix.home.mlhome.data.model.enums.BleUnlockType;
import com.evvelix.home.mlhome.data.model.enums.LockStatus;
import com.evvelix.home.mlhome.data.model.enums.LockUpdateStatus;
import com.evvelix.home.mlhome.data.model.enums.ModelID;

import app.json.LockModeConverter;
import app.json.StringListConverter;
import app.api.model.LockSchedule;
import app.api.model.WeekDays;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Each call() opens and closes its own cursor on the same held query, so the query outlives any
 * single call and is tied to this object's lifetime instead.
 */
public final class LockCursorLoader implements Callable<Lock> {
    /**
     * Prepared query holding the SQL and its bound arguments; it is released only in finalize, so
     * it must not be released elsewhere while call() may still run.
     */
    public final RoomSQLiteQuery query;
    /**
     * Only its database field is read, as the database the query runs against.
     */
    public final LockDaoImpl source;

    /**
     * Both arguments are stored as given; no query runs until call() is invoked.
     */
    public LockCursorLoader(LockDaoImpl lockDaoImpl, RoomSQLiteQuery query) {
        this.source = lockDaoImpl;
        this.query = query;
    }

    /**
     * Returns the query to Room's pool when the collector finalizes this loader, not after call(),
     * so the release time depends on garbage collection rather than on when the result is read.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Lock call() throws Exception {
        Lock lock;
        // The false argument asks DBUtil not to copy the cursor into memory, and null means no
        // cancellation signal, so the query runs to completion on the calling thread.
        Cursor cursor = DBUtil.query(this.source.database, this.query, false, null);
        try {
            // Every index is resolved before moveToFirst: getColumnIndexOrThrow throws
            // IllegalArgumentException when a named column is absent, so a mismatch between the
            // query and these names fails even when the result has no rows.
            int lockGuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lock_guid");
            int deviceIdentifierIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lock_device_identifier");
            int isBluetoothLockIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_bluetooth_lock");
            int lockNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lock_name");
            int modelIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lock_model_id");
            int displayModelIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lock_display_model_id");
            int lockIdentifierIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lock_identifier");
            int noteIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "note");
            int addedOnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "added_on");
            int isUpdateNeededIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_update_needed");
            // Column names mix snake_case and camelCase (isOwner, bleUnlockMode, guestCount), and
            // each string must match the column name in the query's result exactly.
            int isOwnerIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isOwner");
            int bleUnlockModeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bleUnlockMode");
            int guestCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "guestCount");
            int updateStatusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "update_status");
            int tempCodeWindowIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "temporaryAccessCodeWindowSeconds");
            int startsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "starts");
            int endsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ends");
            int startHourIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "start_hour");
            int endHourIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "end_hour");
            int mondayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "monday");
            int tuesdayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tuesday");
            int wednesdayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "wednesday");
            int thursdayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "thursday");
            int fridayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "friday");
            int saturdayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "saturday");
            int sundayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sunday");
            // Columns with the device_info_, counters_, codes_, location_ and profile_ prefixes
            // feed the nested objects built below; the prefix is part of the column name, not
            // something added at read time.
            int firmwareVersionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "device_info_firmware_version");
            int kmsActivationCodeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "kms_activation_code");
            int dsActivationCodeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ds_activation_code");
            int kmsActivationDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "kms_activation_date");
            int timeZoneIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time_zone");
            int relockTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "device_info_relock_time");
            int pendingRelockTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "device_info_pending_relock_time");
            int isApplyingSettingsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_applying_settings");
            int temporaryCodeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "device_info_temporary_code");
            int temporaryCodeExpirationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "device_info_temporary_code_expiration");
            int updatableFirmwareVersionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "device_info_updatableFirmwareVersion");
            int batteryLevelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "device_info_battery_level");
            int masterBackupCodeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "master_backup_code");
            // Spelled with a capital N, unlike the lowercase names around it; the lookup uses the
            // string exactly as written.
            int notificationsEnabledIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "NotificationsEnabled");
            int pendingAcksIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pending_acks");
            int isDeadboltWithAutoRelockIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_deadbolt_with_autoRelock");
            int countersFirmwareIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "counters_firmware");
            int countersPublicConfigIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "counters_public_config");
            int countersPrimaryCodeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "counters_primary_code");
            int countersSecondaryCodeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "counters_secondary_code");
            int codesPrimaryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "codes_primary");
            int codesPrimaryPendingIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "codes_primary_pending");
            int codesSecondary1Index = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "codes_secondary_1");
            int codesSecondary1PendingIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "codes_secondary_1_pending");
            int codesSecondary2Index = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "codes_secondary_2");
            int codesSecondary2PendingIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "codes_secondary_2_pending");
            int codesSecondary3Index = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "codes_secondary_3");
            int codesSecondary3PendingIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "codes_secondary_3_pending");
            int codesSecondary4Index = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "codes_secondary_4");
            int codesSecondary4PendingIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "codes_secondary_4_pending");
            int codesSecondary5Index = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "codes_secondary_5");
            int codesSecondary5PendingIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "codes_secondary_5_pending");
            int primaryNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "primary_name");
            int secondaryName1Index = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "secondary_name_1");
            int secondaryName2Index = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "secondary_name_2");
            int secondaryName3Index = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "secondary_name_3");
            int secondaryName4Index = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "secondary_name_4");
            int secondaryName5Index = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "secondary_name_5");
            int lastEncounteredOnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "location_last_encountered_on");
            int longitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "location_last_known_location_longitude");
            int latitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "location_last_known_location_latitude");
            int accessProfileIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "profile_access_profile");
            int profileStartsOnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "profile_starts_on");
            int profileExpiresOnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "profile_expires_on");
            int deviceIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
            int updateDisplayNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "update_display_name");
            int updateAddedOnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "update_added_on");
            int updateNoteIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "update_note");
            int updateCommandsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "update_commands");
            int deviceUpdateHandleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "device_update_handle");
            int configurationCounterIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "counters_configuration_counter");
            int primaryPasscodeCounterIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "counters_primary_passcode_counter");
            int secondaryPasscodeCounterIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "counters_secondary_passcode_counter");
            int accountNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "account_name");
            int bluetoothUnlockPrimaryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bluetooth_unlock_primary");
            int canRemoveShackleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "canRemoveShackle");
            int accessCodeValueIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "access_code_value");
            int hasTempCodePermissionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "has_temp_code_permission");
            int relockTimeCountdownIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "device_info_relock_time_countdown");
            int shackleRelockTimeCountdownIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "device_info_shackle_relock_time_countdown");
            int lockStatusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "device_info_lock_status");
            int shackleStatusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "device_info_shackle_status");
            // Only the first row is mapped; any further rows are ignored, and an empty result
            // makes call() return null rather than throw.
            if (cursor.moveToFirst()) {
                String lockGuid = cursor.isNull(lockGuidIndex) ? null : cursor.getString(lockGuidIndex);
                String deviceIdentifier = cursor.isNull(deviceIdentifierIndex) ? null : cursor.getString(deviceIdentifierIndex);
                // Non-null booleans are stored as integers and read with no null check: 0 becomes
                // false and any other value, such as 1 or 2, becomes true.
                boolean isBluetoothLock = cursor.getInt(isBluetoothLockIndex) != 0;
                String lockName = cursor.isNull(lockNameIndex) ? null : cursor.getString(lockNameIndex);
                // fromString receives null when the column is null, so how a missing or unknown
                // model id is treated is decided by ModelID.
                ModelID modelId = ModelID.fromString(cursor.isNull(modelIdIndex) ? null : cursor.getString(modelIdIndex));
                String displayModelId = cursor.isNull(displayModelIdIndex) ? null : cursor.getString(displayModelIdIndex);
                int lockIdentifier = cursor.getInt(lockIdentifierIndex);
                String note = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
                // Dates are stored as text and parsed by DateTimeConverter; a null column hands
                // null to the parser instead of an empty string.
                Date addedOn = DateTimeConverter.Companion.parseDate(cursor.isNull(addedOnIndex) ? null : cursor.getString(addedOnIndex));
                // Nullable booleans take two steps so the model can tell unknown from false: NULL
                // stays null, 0 becomes false, and any other integer, such as 2, becomes true.
                Integer isUpdateNeededValue = cursor.isNull(isUpdateNeededIndex) ? null : Integer.valueOf(cursor.getInt(isUpdateNeededIndex));
                Boolean isUpdateNeeded = isUpdateNeededValue == null ? null : Boolean.valueOf(isUpdateNeededValue.intValue() != 0);
                Integer isOwnerValue = cursor.isNull(isOwnerIndex) ? null : Integer.valueOf(cursor.getInt(isOwnerIndex));
                Boolean isOwner = isOwnerValue == null ? null : Boolean.valueOf(isOwnerValue.intValue() != 0);
                Integer bleUnlockMode = cursor.isNull(bleUnlockModeIndex) ? null : Integer.valueOf(cursor.getInt(bleUnlockModeIndex));
                // A null mode is passed to fromInt as null, so BleUnlockType decides what a
                // missing mode maps to.
                BleUnlockType bleUnlockType = BleUnlockType.Companion.fromInt(bleUnlockMode);
                int guestCount = cursor.getInt(guestCountIndex);
                // update_status is read as a plain int with no null check and turned into an enum
                // by its integer code.
                LockUpdateStatus lockUpdateStatus = LockUpdateStatus.LockUpdateStatusConverter.toLockUpdateStatus(cursor.getInt(updateStatusIndex));
                int tempCodeWindowSeconds = cursor.getInt(tempCodeWindowIndex);
                // An embedded object is only built when at least one of its columns is set
                LockSchedule schedule;
                // For example, a row whose only non-null schedule column is monday = 1 still
                // builds a schedule, with starts and ends null and the other fields read by getInt
                // even though their columns are null.
                if (cursor.isNull(startsIndex) && cursor.isNull(endsIndex) && cursor.isNull(startHourIndex)
                        && cursor.isNull(endHourIndex) && cursor.isNull(mondayIndex) && cursor.isNull(tuesdayIndex)
                        && cursor.isNull(wednesdayIndex) && cursor.isNull(thursdayIndex) && cursor.isNull(fridayIndex)
                        && cursor.isNull(saturdayIndex) && cursor.isNull(sundayIndex)) {
                    schedule = null;
                } else {
                    // WeekDays is filled first and attached to the schedule through setWeekDays
                    // after the other schedule fields are set.
                    WeekDays weekDays = new WeekDays();
                    weekDays.setMonday(cursor.getInt(mondayIndex) != 0);
                    weekDays.setTuesday(cursor.getInt(tuesdayIndex) != 0);
                    weekDays.setWednesday(cursor.getInt(wednesdayIndex) != 0);
                    weekDays.setThursday(cursor.getInt(thursdayIndex) != 0);
                    weekDays.setFriday(cursor.getInt(fridayIndex) != 0);
                    weekDays.setSaturday(cursor.getInt(saturdayIndex) != 0);
                    weekDays.setSunday(cursor.getInt(sundayIndex) != 0);
                    schedule = new LockSchedule();
                    schedule.setStarts(cursor.isNull(startsIndex) ? null : cursor.getString(startsIndex));
                    schedule.setEnds(cursor.isNull(endsIndex) ? null : cursor.getString(endsIndex));
                    // Hours are read as plain ints with no null check, unlike starts and ends,
                    // which stay nullable strings.
                    schedule.setStartHour(cursor.getInt(startHourIndex));
                    schedule.setEndHour(cursor.getInt(endHourIndex));
                    schedule.setWeekDays(weekDays);
                }
                // DeviceInfo, Counters, Codes, Location, Profile and DeviceStatus are always
                // built, even when every one of their columns is null, unlike the schedule, update
                // and guest permission groups, which can be null.
                Lock.DeviceInfo deviceInfo = new Lock.DeviceInfo();
                deviceInfo.firmwareVersion = cursor.getInt(firmwareVersionIndex);
                deviceInfo.kmsActivationCode = cursor.isNull(kmsActivationCodeIndex) ? null : cursor.getString(kmsActivationCodeIndex);
                deviceInfo.dsActivationCode = cursor.isNull(dsActivationCodeIndex) ? null : cursor.getString(dsActivationCodeIndex);
                deviceInfo.setKmsActivationDate(DateTimeConverter.Companion.parseDate(cursor.isNull(kmsActivationDateIndex) ? null : cursor.getString(kmsActivationDateIndex)));
                deviceInfo.timeZone = cursor.isNull(timeZoneIndex) ? null : cursor.getString(timeZoneIndex);
                // relockTime is a plain int, while the pending value on the next line stays
                // nullable and goes into the intended relock time.
                deviceInfo.relockTime = cursor.getInt(relockTimeIndex);
                deviceInfo.setIntendedRelockTime(cursor.isNull(pendingRelockTimeIndex) ? null : Integer.valueOf(cursor.getInt(pendingRelockTimeIndex)));
                deviceInfo.setApplyingSettings(cursor.getInt(isApplyingSettingsIndex) != 0);
                deviceInfo.setTemporaryCode(cursor.isNull(temporaryCodeIndex) ? null : cursor.getString(temporaryCodeIndex));
                deviceInfo.setTemporaryCodeExpiration(DateTimeConverter.Companion.parseDate(cursor.isNull(temporaryCodeExpirationIndex) ? null : cursor.getString(temporaryCodeExpirationIndex)));
                // Nullable integers are boxed only when the column is not null, so a missing
                // firmware version or battery level stays null rather than reading as 0.
                deviceInfo.updatableFirmwareVersion = cursor.isNull(updatableFirmwareVersionIndex) ? null : Integer.valueOf(cursor.getInt(updatableFirmwareVersionIndex));
                deviceInfo.batteryLevel = cursor.isNull(batteryLevelIndex) ? null : Integer.valueOf(cursor.getInt(batteryLevelIndex));
                deviceInfo.masterBackupCode = cursor.isNull(masterBackupCodeIndex) ? null : cursor.getString(masterBackupCodeIndex);
                Integer notificationsEnabledValue = cursor.isNull(notificationsEnabledIndex) ? null : Integer.valueOf(cursor.getInt(notificationsEnabledIndex));
                deviceInfo.notificationsEnabled = notificationsEnabledValue == null ? null : Boolean.valueOf(notificationsEnabledValue.intValue() != 0);
                // pending_acks text is turned into a string list by StringListConverter.fromJson,
                // while update_commands below uses fromString, so the two list columns are decoded
                // by different methods.
                deviceInfo.setPendingAcks(StringListConverter.fromJson(cursor.isNull(pendingAcksIndex) ? null : cursor.getString(pendingAcksIndex)));
                deviceInfo.setDeadboltWithAutoRelock(cursor.getInt(isDeadboltWithAutoRelockIndex) != 0);
                Lock.Counters counters = new Lock.Counters();
                counters.firmware = cursor.getInt(countersFirmwareIndex);
                counters.publicConfig = cursor.getInt(countersPublicConfigIndex);
                counters.primaryCode = cursor.getInt(countersPrimaryCodeIndex);
                counters.secondaryCode = cursor.getInt(countersSecondaryCodeIndex);
                Lock.Codes codes = new Lock.Codes();
                codes.setPrimary(cursor.isNull(codesPrimaryIndex) ? null : cursor.getString(codesPrimaryIndex));
                // Each *_pending column goes to the matching intended setter, so every code slot
                // carries both its current and its pending value.
                codes.setIntendedPrimary(cursor.isNull(codesPrimaryPendingIndex) ? null : cursor.getString(codesPrimaryPendingIndex));
                codes.secondary1 = cursor.isNull(codesSecondary1Index) ? null : cursor.getString(codesSecondary1Index);
                codes.setIntendedSecondary1(cursor.isNull(codesSecondary1PendingIndex) ? null : cursor.getString(codesSecondary1PendingIndex));
                codes.secondary2 = cursor.isNull(codesSecondary2Index) ? null : cursor.getString(codesSecondary2Index);
                codes.setIntendedSecondary2(cursor.isNull(codesSecondary2PendingIndex) ? null : cursor.getString(codesSecondary2PendingIndex));
                codes.secondary3 = cursor.isNull(codesSecondary3Index) ? null : cursor.getString(codesSecondary3Index);
                codes.setIntendedSecondary3(cursor.isNull(codesSecondary3PendingIndex) ? null : cursor.getString(codesSecondary3PendingIndex));
                codes.secondary4 = cursor.isNull(codesSecondary4Index) ? null : cursor.getString(codesSecondary4Index);
                codes.setIntendedSecondary4(cursor.isNull(codesSecondary4PendingIndex) ? null : cursor.getString(codesSecondary4PendingIndex));
                codes.secondary5 = cursor.isNull(codesSecondary5Index) ? null : cursor.getString(codesSecondary5Index);
                codes.setIntendedSecondary5(cursor.isNull(codesSecondary5PendingIndex) ? null : cursor.getString(codesSecondary5PendingIndex));
                // Custom names sit in their own columns, one for the primary slot and one for each
                // secondary slot from 1 to 5, and each is independently nullable.
                codes.setCustomPrimaryName(cursor.isNull(primaryNameIndex) ? null : cursor.getString(primaryNameIndex));
                codes.setCustomSecondaryName1(cursor.isNull(secondaryName1Index) ? null : cursor.getString(secondaryName1Index));
                codes.setCustomSecondaryName2(cursor.isNull(secondaryName2Index) ? null : cursor.getString(secondaryName2Index));
                codes.setCustomSecondaryName3(cursor.isNull(secondaryName3Index) ? null : cursor.getString(secondaryName3Index));
                codes.setCustomSecondaryName4(cursor.isNull(secondaryName4Index) ? null : cursor.getString(secondaryName4Index));
                codes.setCustomSecondaryName5(cursor.isNull(secondaryName5Index) ? null : cursor.getString(secondaryName5Index));
                Lock.Location location2 = new Lock.Location();
                location2.setLastEncounteredOn(DateTimeConverter.Companion.parseDate(cursor.isNull(lastEncounteredOnIndex) ? null : cursor.getString(lastEncounteredOnIndex)));
                // Coordinates stay null rather than 0.0 when missing, so a lock with no known
                // location differs from one recorded at latitude 0, longitude 0.
                location2.setLastKnownLocationLongitude(cursor.isNull(longitudeIndex) ? null : Double.valueOf(cursor.getDouble(longitudeIndex)));
                location2.setLastKnownLocationLatitude(cursor.isNull(latitudeIndex) ? null : Double.valueOf(cursor.getDouble(latitudeIndex)));
                Lock.Profile profile = new Lock.Profile();
                profile.setAccessProfile(cursor.isNull(accessProfileIndex) ? null : cursor.getString(accessProfileIndex));
                profile.setStartsOn(DateTimeConverter.Companion.parseDate(cursor.isNull(profileStartsOnIndex) ? null : cursor.getString(profileStartsOnIndex)));
                profile.setExpiresOn(DateTimeConverter.Companion.parseDate(cursor.isNull(profileExpiresOnIndex) ? null : cursor.getString(profileExpiresOnIndex)));
                Lock.DeviceUpdate deviceUpdate;
                // The update group is null only when all nine of its columns are null, the three
                // counter columns included; a row with only a counter set still yields a
                // DeviceUpdate with null strings and a counters object.
                if (cursor.isNull(deviceIdIndex) && cursor.isNull(updateDisplayNameIndex) && cursor.isNull(updateAddedOnIndex)
                        && cursor.isNull(updateNoteIndex) && cursor.isNull(updateCommandsIndex)
                        && cursor.isNull(deviceUpdateHandleIndex) && cursor.isNull(configurationCounterIndex)
                        && cursor.isNull(primaryPasscodeCounterIndex) && cursor.isNull(secondaryPasscodeCounterIndex)) {
                    deviceUpdate = null;
                } else {
                    String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                    String updateDisplayName = cursor.isNull(updateDisplayNameIndex) ? null : cursor.getString(updateDisplayNameIndex);
                    // update_added_on is kept as a raw string and handed to the constructor as
                    // text, unlike the other date columns, which are parsed.
                    String updateAddedOn = cursor.isNull(updateAddedOnIndex) ? null : cursor.getString(updateAddedOnIndex);
                    String updateNote = cursor.isNull(updateNoteIndex) ? null : cursor.getString(updateNoteIndex);
                    // A null column passes null to fromString, so how an absent command list is
                    // represented is decided by StringListConverter.
                    ArrayList<String> updateCommands = StringListConverter.fromString(cursor.isNull(updateCommandsIndex) ? null : cursor.getString(updateCommandsIndex));
                    String updateHandle = cursor.isNull(deviceUpdateHandleIndex) ? null : cursor.getString(deviceUpdateHandleIndex);
                    Lock.DeviceUpdateCounters deviceUpdateCounters;
                    // Nested check: counters are built only if one of the three counter columns is
                    // set, so an update that has only a device id gets null counters.
                    if (cursor.isNull(configurationCounterIndex) && cursor.isNull(primaryPasscodeCounterIndex)
                            && cursor.isNull(secondaryPasscodeCounterIndex)) {
                        deviceUpdateCounters = null;
                    } else {
                        deviceUpdateCounters = new Lock.DeviceUpdateCounters();
                        deviceUpdateCounters.setConfigurationCounter(cursor.isNull(configurationCounterIndex) ? null : Integer.valueOf(cursor.getInt(configurationCounterIndex)));
                        deviceUpdateCounters.setPrimaryPasscodeCounter(cursor.isNull(primaryPasscodeCounterIndex) ? null : Integer.valueOf(cursor.getInt(primaryPasscodeCounterIndex)));
                        deviceUpdateCounters.setSecondaryPasscodeCounter(cursor.isNull(secondaryPasscodeCounterIndex) ? null : Integer.valueOf(cursor.getInt(secondaryPasscodeCounterIndex)));
                    }
                    // DeviceUpdate is built through its constructor, so the argument order must
                    // stay id, counters, display name, added on, note, commands, handle.
                    deviceUpdate = new Lock.DeviceUpdate(deviceId, deviceUpdateCounters, updateDisplayName, updateAddedOn, updateNote, updateCommands, updateHandle);
                }
                Lock.GuestPermissions guestPermissions;
                // Five columns decide whether guest permissions exist; has_temp_code_permission
                // counts toward this check but is then read as a plain boolean with no null check.
                if (cursor.isNull(accountNameIndex) && cursor.isNull(bluetoothUnlockPrimaryIndex)
                        && cursor.isNull(canRemoveShackleIndex) && cursor.isNull(accessCodeValueIndex)
                        && cursor.isNull(hasTempCodePermissionIndex)) {
                    guestPermissions = null;
                } else {
                    guestPermissions = new Lock.GuestPermissions();
                    guestPermissions.setAccountName(cursor.isNull(accountNameIndex) ? null : cursor.getString(accountNameIndex));
                    Integer bluetoothUnlockPrimaryValue = cursor.isNull(bluetoothUnlockPrimaryIndex) ? null : Integer.valueOf(cursor.getInt(bluetoothUnlockPrimaryIndex));
                    // Both permission flags keep three states, null, false and true, using the
                    // same two-step conversion as the top-level nullable booleans.
                    guestPermissions.setBluetoothUnlockPrimary(bluetoothUnlockPrimaryValue == null ? null : Boolean.valueOf(bluetoothUnlockPrimaryValue.intValue() != 0));
                    Integer canRemoveShackleValue = cursor.isNull(canRemoveShackleIndex) ? null : Integer.valueOf(cursor.getInt(canRemoveShackleIndex));
                    guestPermissions.setCanRemoveShackle(canRemoveShackleValue == null ? null : Boolean.valueOf(canRemoveShackleValue.intValue() != 0));
                    guestPermissions.setAccessCodeValue(cursor.isNull(accessCodeValueIndex) ? null : cursor.getString(accessCodeValueIndex));
                    guestPermissions.setHasTempCodePermission(cursor.getInt(hasTempCodePermissionIndex) != 0);
                }
                Lock.DeviceStatus deviceStatus = new Lock.DeviceStatus();
                deviceStatus.relockTimeCountdown = cursor.isNull(relockTimeCountdownIndex) ? null : Integer.valueOf(cursor.getInt(relockTimeCountdownIndex));
                deviceStatus.shackleRelockTimeCountdown = cursor.isNull(shackleRelockTimeCountdownIndex) ? null : Integer.valueOf(cursor.getInt(shackleRelockTimeCountdownIndex));
                // The stored integer is an index into LockStatus.values(), so it depends on the
                // order of the enum constants: for example 1 maps to the second constant, and a
                // value below 0 or not below the constant count throws
                // ArrayIndexOutOfBoundsException.
                deviceStatus.setLockStatus(LockStatus.values()[cursor.getInt(lockStatusIndex)]);
                // Shackle status is converted through LockModeConverter instead of an ordinal
                // lookup.
                deviceStatus.setShackleStatus(LockModeConverter.toShackleStatus(cursor.getInt(shackleStatusIndex)));
                // The Lock constructor takes 24 positional arguments, 15 scalar values followed by
                // the 9 nested objects, and this order must match its parameter list exactly.
                lock = new Lock(lockGuid, deviceIdentifier, isBluetoothLock, lockName, modelId, displayModelId, lockIdentifier, note, addedOn, isUpdateNeeded, isOwner, bleUnlockType, guestCount, lockUpdateStatus, tempCodeWindowSeconds, schedule, deviceInfo, counters, codes, location2, profile, deviceUpdate, guestPermissions, deviceStatus);
            } else {
                lock = null;
            }
            return lock;
        } finally {
            // Closing in finally releases the cursor whether mapping returns normally or throws,
            // for example on a missing column or an out-of-range status index.
            cursor.close();
        }
    }
}
