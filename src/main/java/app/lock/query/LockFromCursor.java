/*
 * Runs a prepared Room query and maps the first row of the resulting cursor into one Lock, or
 * returns null when there are no rows. call resolves every column index by name first, then reads
 * each column with its own null handling. Integer flags become booleans, text dates go through
 * DateTimeConverter, JSON lists through StringListConverter, and enum codes through their
 * converters. The schedule, device update and guest permission groups become null only when all of
 * their columns are NULL; every other group is created whenever a row exists. The cursor is closed
 * at the end of each call, but the query is released only in finalize, so one task can be called
 * more than once.
 */
package app.lock.query;

import android.database.Cursor;

import app.api.model.LockSchedule;
import app.api.model.WeekDays;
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

public final class LockFromCursor implements Callable<Lock> {
    /**
     * Carries the SQL and its bound arguments. Each call reads it, and only finalize releases it,
     * so it must stay valid for the whole life of this task.
     */
    public final androidx.room.RoomSQLiteQuery query;
    /**
     * Supplies the database that each call runs the query against.
     */
    public final LockDaoImpl impl;

    @Override
    public final void finalize() {
        // Hands the query back to Room's pool only when the garbage collector finalizes this task.
        // Releasing it here instead of at the end of call is what lets the same task be called
        // repeatedly.
        query.release();
    }

    public LockFromCursor(LockDaoImpl impl, androidx.room.RoomSQLiteQuery query) {
        this.impl = impl;
        this.query = query;
    }

    @Override
    public final Lock call() throws Exception {
        Lock _tmp_result = null;
        // Opens a cursor on the DAO's database. false means the result is not first copied into
        // memory, and null means no cancellation signal is supplied.
        Cursor _cursor = androidx.room.util.DBUtil.query(impl.database, query, false, null);
        try {
            // All indexes are looked up before any row is read. getColumnIndexOrThrow throws
            // IllegalArgumentException when the result lacks a named column, so the query must
            // select every one of these columns, including those of groups that end up null.
            int _cursorIndexOfLockGuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lock_guid");
            int _cursorIndexOfLockDeviceIdentifier = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lock_device_identifier");
            int _cursorIndexOfIsBluetoothLock = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_bluetooth_lock");
            int _cursorIndexOfLockName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lock_name");
            int _cursorIndexOfLockModelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lock_model_id");
            int _cursorIndexOfLockDisplayModelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lock_display_model_id");
            int _cursorIndexOfLockIdentifier = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lock_identifier");
            int _cursorIndexOfNote = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            int _cursorIndexOfAddedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "added_on");
            int _cursorIndexOfIsUpdateNeeded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_update_needed");
            int _cursorIndexOfIsOwner = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
            int _cursorIndexOfBleUnlockMode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bleUnlockMode");
            int _cursorIndexOfGuestCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "guestCount");
            int _cursorIndexOfUpdateStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_status");
            int _cursorIndexOfTemporaryAccessCodeWindowSeconds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "temporaryAccessCodeWindowSeconds");
            int _cursorIndexOfStarts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "starts");
            int _cursorIndexOfEnds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ends");
            int _cursorIndexOfStartHour = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_hour");
            int _cursorIndexOfEndHour = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end_hour");
            int _cursorIndexOfMonday = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "monday");
            int _cursorIndexOfTuesday = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tuesday");
            int _cursorIndexOfWednesday = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wednesday");
            int _cursorIndexOfThursday = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thursday");
            int _cursorIndexOfFriday = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "friday");
            int _cursorIndexOfSaturday = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "saturday");
            int _cursorIndexOfSunday = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sunday");
            // Group prefixes in these names do not reliably show where a value lands.
            // kms_activation_code, time_zone, master_backup_code and NotificationsEnabled all go
            // into DeviceInfo, and primary_name and secondary_name_1..5 go into Codes, so check
            // the setter calls below rather than the prefix.
            int _cursorIndexOfFirmwareVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_info_firmware_version");
            int _cursorIndexOfKmsActivationCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kms_activation_code");
            int _cursorIndexOfDsActivationCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ds_activation_code");
            int _cursorIndexOfKmsActivationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kms_activation_date");
            int _cursorIndexOfTimeZone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
            int _cursorIndexOfRelockTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_info_relock_time");
            int _cursorIndexOfPendingRelockTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_info_pending_relock_time");
            int _cursorIndexOfIsApplyingSettings = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_applying_settings");
            int _cursorIndexOfTemporaryCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_info_temporary_code");
            int _cursorIndexOfTemporaryCodeExpiration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_info_temporary_code_expiration");
            int _cursorIndexOfUpdatableFirmwareVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_info_updatableFirmwareVersion");
            int _cursorIndexOfBatteryLevel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_info_battery_level");
            int _cursorIndexOfMasterBackupCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "master_backup_code");
            int _cursorIndexOfNotificationsEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "NotificationsEnabled");
            int _cursorIndexOfPendingAcks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pending_acks");
            int _cursorIndexOfIsDeadboltWithAutoRelock = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_deadbolt_with_autoRelock");
            int _cursorIndexOfCountersFirmware = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "counters_firmware");
            int _cursorIndexOfCountersPublicConfig = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "counters_public_config");
            int _cursorIndexOfCountersPrimaryCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "counters_primary_code");
            int _cursorIndexOfCountersSecondaryCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "counters_secondary_code");
            int _cursorIndexOfCodesPrimary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_primary");
            int _cursorIndexOfCodesPrimaryPending = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_primary_pending");
            int _cursorIndexOfCodesSecondary1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_secondary_1");
            int _cursorIndexOfCodesSecondary1Pending = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_secondary_1_pending");
            int _cursorIndexOfCodesSecondary2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_secondary_2");
            int _cursorIndexOfCodesSecondary2Pending = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_secondary_2_pending");
            int _cursorIndexOfCodesSecondary3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_secondary_3");
            int _cursorIndexOfCodesSecondary3Pending = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_secondary_3_pending");
            int _cursorIndexOfCodesSecondary4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_secondary_4");
            int _cursorIndexOfCodesSecondary4Pending = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_secondary_4_pending");
            int _cursorIndexOfCodesSecondary5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_secondary_5");
            int _cursorIndexOfCodesSecondary5Pending = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_secondary_5_pending");
            int _cursorIndexOfPrimaryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "primary_name");
            int _cursorIndexOfSecondaryName1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_name_1");
            int _cursorIndexOfSecondaryName2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_name_2");
            int _cursorIndexOfSecondaryName3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_name_3");
            int _cursorIndexOfSecondaryName4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_name_4");
            int _cursorIndexOfSecondaryName5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_name_5");
            // The location and profile columns below are read into groups that are created even
            // when every one of their columns is NULL.
            int _cursorIndexOfLastEncounteredOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "location_last_encountered_on");
            int _cursorIndexOfLastKnownLocationLongitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "location_last_known_location_longitude");
            int _cursorIndexOfLastKnownLocationLatitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "location_last_known_location_latitude");
            int _cursorIndexOfAccessProfile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profile_access_profile");
            int _cursorIndexOfStartsOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profile_starts_on");
            int _cursorIndexOfExpiresOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profile_expires_on");
            // The nine columns from device_id through counters_secondary_passcode_counter together
            // decide whether a DeviceUpdate exists; the next five decide GuestPermissions.
            int _cursorIndexOfDeviceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_display_name");
            int _cursorIndexOfUpdateAddedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_added_on");
            int _cursorIndexOfUpdateNote = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_note");
            int _cursorIndexOfCommands = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_commands");
            int _cursorIndexOfUpdateHandle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_update_handle");
            int _cursorIndexOfConfigurationCounter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "counters_configuration_counter");
            int _cursorIndexOfPrimaryPasscodeCounter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "counters_primary_passcode_counter");
            int _cursorIndexOfSecondaryPasscodeCounter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "counters_secondary_passcode_counter");
            int _cursorIndexOfAccountName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
            int _cursorIndexOfBluetoothUnlockPrimary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_unlock_primary");
            int _cursorIndexOfCanRemoveShackle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "canRemoveShackle");
            int _cursorIndexOfAccessCodeValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "access_code_value");
            int _cursorIndexOfHasTemporaryCodePermission = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_temp_code_permission");
            int _cursorIndexOfRelockTimeCountdown = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_info_relock_time_countdown");
            int _cursorIndexOfShackleRelockTimeCountdown = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_info_shackle_relock_time_countdown");
            int _cursorIndexOfLockStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_info_lock_status");
            int _cursorIndexOfShackleStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_info_shackle_status");
            // moveToFirst returns false for an empty result, which leads to a null return. When
            // several rows match, only the first is mapped and the rest are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpLockGuid;
                // Nullable text follows one pattern throughout: isNull first, so that SQL NULL
                // becomes Java null instead of whatever getString would produce. Every nullable
                // String column below repeats it.
                if (_cursor.isNull(_cursorIndexOfLockGuid)) {
                    _tmpLockGuid = null;
                } else {
                    _tmpLockGuid = _cursor.getString(_cursorIndexOfLockGuid);
                }
                final String _tmpLockDeviceIdentifier;
                if (_cursor.isNull(_cursorIndexOfLockDeviceIdentifier)) {
                    _tmpLockDeviceIdentifier = null;
                } else {
                    _tmpLockDeviceIdentifier = _cursor.getString(_cursorIndexOfLockDeviceIdentifier);
                }
                final boolean _tmpIsBluetoothLock;
                final int _tmp;
                // Read as a primitive without an isNull check, so this column is treated as
                // non-nullable. Any nonzero value becomes true, for example 1 gives true and 0
                // gives false.
                _tmp = _cursor.getInt(_cursorIndexOfIsBluetoothLock);
                _tmpIsBluetoothLock = _tmp != 0;
                final String _tmpLockName;
                if (_cursor.isNull(_cursorIndexOfLockName)) {
                    _tmpLockName = null;
                } else {
                    _tmpLockName = _cursor.getString(_cursorIndexOfLockName);
                }
                final ModelID _tmpModelId;
                final String _tmpModelId_1;
                if (_cursor.isNull(_cursorIndexOfLockModelId)) {
                    _tmpModelId_1 = null;
                } else {
                    _tmpModelId_1 = _cursor.getString(_cursorIndexOfLockModelId);
                }
                // The raw text, possibly null, is passed to ModelID.fromString, and whatever that
                // returns for null or unrecognised text becomes the lock's model.
                _tmpModelId = ModelID.fromString(_tmpModelId_1);
                final String _tmpLockDisplayModelId;
                if (_cursor.isNull(_cursorIndexOfLockDisplayModelId)) {
                    _tmpLockDisplayModelId = null;
                } else {
                    _tmpLockDisplayModelId = _cursor.getString(_cursorIndexOfLockDisplayModelId);
                }
                final int _tmpLockIdentifier;
                // A primitive int with no isNull check, unlike the nullable columns around it.
                _tmpLockIdentifier = _cursor.getInt(_cursorIndexOfLockIdentifier);
                final String _tmpNote;
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = _cursor.getString(_cursorIndexOfNote);
                }
                final Date _tmpAddedOn;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfAddedOn)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfAddedOn);
                }
                // added_on is stored as text and parsed into a Date here. A NULL column passes
                // null to parseDate, so DateTimeConverter decides the result in that case.
                _tmpAddedOn = DateTimeConverter.Companion.parseDate(_tmp_1);
                final Boolean _tmpIsUpdateNeeded;
                final Integer _tmp_2;
                // Nullable flags take two steps so that three states survive: NULL stays null, 0
                // becomes false, and any other value becomes true. For example, 2 reads as true.
                if (_cursor.isNull(_cursorIndexOfIsUpdateNeeded)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpdateNeeded);
                }
                if (_tmp_2 == null) {
                    _tmpIsUpdateNeeded = null;
                } else {
                    _tmpIsUpdateNeeded = _tmp_2 != 0;
                }
                final Boolean _tmpIsOwner;
                final Integer _tmp_4;
                // Same three-state read as the update flag above; isOwner stays null when the
                // column is NULL.
                if (_cursor.isNull(_cursorIndexOfIsOwner)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
                }
                if (_tmp_4 == null) {
                    _tmpIsOwner = null;
                } else {
                    _tmpIsOwner = _tmp_4 != 0;
                }
                final Integer _tmpBleUnlockMode;
                if (_cursor.isNull(_cursorIndexOfBleUnlockMode)) {
                    _tmpBleUnlockMode = null;
                } else {
                    _tmpBleUnlockMode = _cursor.getInt(_cursorIndexOfBleUnlockMode);
                }
                final BleUnlockType _tmpBleUnlockType;
                // The nullable raw mode goes to BleUnlockType.Companion.fromInt, so the result for
                // null and for unknown codes is decided there, not here.
                _tmpBleUnlockType = BleUnlockType.Companion.fromInt(_tmpBleUnlockMode);
                final int _tmpGuestCount;
                _tmpGuestCount = _cursor.getInt(_cursorIndexOfGuestCount);
                final LockUpdateStatus _tmpUpdateStatus;
                final int _tmp_6;
                // update_status is read as a plain int without a null check and then mapped to an
                // enum by LockUpdateStatusConverter.
                _tmp_6 = _cursor.getInt(_cursorIndexOfUpdateStatus);

                _tmpUpdateStatus = LockUpdateStatus.LockUpdateStatusConverter.toLockUpdateStatus(_tmp_6);

                final int _tmpTemporaryAccessCodeWindowSeconds;
                _tmpTemporaryAccessCodeWindowSeconds = _cursor.getInt(_cursorIndexOfTemporaryAccessCodeWindowSeconds);

                LockSchedule _tmpSchedule;
                // The schedule is null only when all eleven schedule columns (starts, ends, both
                // hours and seven day flags) are NULL. If any one has a value a LockSchedule is
                // built; for example, a row with only monday = 1 still yields a schedule with
                // monday true and null starts and ends.
                if (_cursor.isNull(_cursorIndexOfStarts) && _cursor.isNull(_cursorIndexOfEnds) && _cursor.isNull(_cursorIndexOfStartHour) && _cursor.isNull(_cursorIndexOfEndHour) && _cursor.isNull(_cursorIndexOfMonday) && _cursor.isNull(_cursorIndexOfTuesday) && _cursor.isNull(_cursorIndexOfWednesday) && _cursor.isNull(_cursorIndexOfThursday) && _cursor.isNull(_cursorIndexOfFriday) && _cursor.isNull(_cursorIndexOfSaturday) && _cursor.isNull(_cursorIndexOfSunday)) {
                    _tmpSchedule = null;
                } else {
                    // Day flags are read into locals first and then copied into a fresh WeekDays
                    // through setters; each becomes true for any nonzero value.
                    WeekDays _tmpWeekdays = new WeekDays();
                    final boolean _tmpMonday;
                    _tmpMonday = _cursor.getInt(_cursorIndexOfMonday) != 0;

                    final boolean _tmpTuesday;
                    _tmpTuesday = _cursor.getInt(_cursorIndexOfTuesday) != 0;

                    final boolean _tmpWednesday;
                    _tmpWednesday = _cursor.getInt(_cursorIndexOfWednesday) != 0;

                    final boolean _tmpThursday;
                    _tmpThursday = _cursor.getInt(_cursorIndexOfThursday) != 0;

                    final boolean _tmpFriday;
                    _tmpFriday = _cursor.getInt(_cursorIndexOfFriday) != 0;

                    final boolean _tmpSaturday;
                    _tmpSaturday = _cursor.getInt(_cursorIndexOfSaturday) != 0;

                    final boolean _tmpSunday;
                    _tmpSunday = _cursor.getInt(_cursorIndexOfSunday) != 0;

                    _tmpWeekdays.setMonday(_tmpMonday);
                    _tmpWeekdays.setTuesday(_tmpTuesday);
                    _tmpWeekdays.setWednesday(_tmpWednesday);
                    _tmpWeekdays.setThursday(_tmpThursday);
                    _tmpWeekdays.setFriday(_tmpFriday);
                    _tmpWeekdays.setSaturday(_tmpSaturday);
                    _tmpWeekdays.setSunday(_tmpSunday);

                    // Only starts and ends get isNull checks inside the schedule; the hours below
                    // are primitive ints and cannot carry null.
                    _tmpSchedule = new LockSchedule();
                    final String _tmpStarts;
                    if (_cursor.isNull(_cursorIndexOfStarts)) {
                        _tmpStarts = null;
                    } else {
                        _tmpStarts = _cursor.getString(_cursorIndexOfStarts);
                    }
                    final String _tmpEnds;
                    if (_cursor.isNull(_cursorIndexOfEnds)) {
                        _tmpEnds = null;
                    } else {
                        _tmpEnds = _cursor.getString(_cursorIndexOfEnds);
                    }
                    final int _tmpStartHour;
                    _tmpStartHour = _cursor.getInt(_cursorIndexOfStartHour);
                    final int _tmpEndHour;
                    _tmpEndHour = _cursor.getInt(_cursorIndexOfEndHour);

                    // The weekdays object is attached last, after the text and hour fields have
                    // been set.
                    _tmpSchedule.setStarts(_tmpStarts);
                    _tmpSchedule.setEnds(_tmpEnds);
                    _tmpSchedule.setStartHour(_tmpStartHour);
                    _tmpSchedule.setEndHour(_tmpEndHour);
                    _tmpSchedule.setWeekdays(_tmpWeekdays);
                }

                final Lock.DeviceInfo _tmpDeviceInfo;
                // DeviceInfo is created whenever a row exists, even if all its columns are NULL,
                // so callers get a non-null DeviceInfo for any found lock.
                _tmpDeviceInfo = new Lock.DeviceInfo();
                final int _tmpFirmwareVersion;
                // Firmware version is a primitive int read without a null check, whereas the
                // updatable firmware version further down keeps null distinct.
                _tmpFirmwareVersion = _cursor.getInt(_cursorIndexOfFirmwareVersion);

                _tmpDeviceInfo.setFirmwareVersion(_tmpFirmwareVersion);

                final String _tmpKmsActivationCode;
                if (_cursor.isNull(_cursorIndexOfKmsActivationCode)) {
                    _tmpKmsActivationCode = null;
                } else {
                    _tmpKmsActivationCode = _cursor.getString(_cursorIndexOfKmsActivationCode);
                }
                _tmpDeviceInfo.setKmsActivationCode(_tmpKmsActivationCode);

                final String _tmpDsActivationCode;
                if (_cursor.isNull(_cursorIndexOfDsActivationCode)) {
                    _tmpDsActivationCode = null;
                } else {
                    _tmpDsActivationCode = _cursor.getString(_cursorIndexOfDsActivationCode);
                }
                _tmpDeviceInfo.setDsActivationCode(_tmpDsActivationCode);

                final Date _tmpKmsActivationDate;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfKmsActivationDate)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfKmsActivationDate);
                }

                // The activation date comes from text through the same parseDate path as added_on,
                // with null handed through for a NULL column.
                _tmpKmsActivationDate = DateTimeConverter.Companion.parseDate(_tmp_9);
                _tmpDeviceInfo.setKmsActivationDate(_tmpKmsActivationDate);

                final String _tmpTimeZone;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                    _tmpTimeZone = null;
                } else {
                    _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                }
                _tmpDeviceInfo.setTimeZone(_tmpTimeZone);

                final int _tmpRelockTime;
                // Relock time is primitive, while the pending relock time next uses Integer so
                // that "no pending change" (null) differs from a pending value of 0.
                _tmpRelockTime = _cursor.getInt(_cursorIndexOfRelockTime);

                _tmpDeviceInfo.setRelockTime(_tmpRelockTime);

                final Integer _tmpPendingRelockTime;
                if (_cursor.isNull(_cursorIndexOfPendingRelockTime)) {
                    _tmpPendingRelockTime = null;
                } else {
                    _tmpPendingRelockTime = _cursor.getInt(_cursorIndexOfPendingRelockTime);
                }
                _tmpDeviceInfo.setPendingRelockTime(_tmpPendingRelockTime);

                final boolean _tmpIsApplyingSettings;
                // A non-nullable flag: nonzero becomes true and there is no null state.
                _tmpIsApplyingSettings = _cursor.getInt(_cursorIndexOfIsApplyingSettings) != 0;

                _tmpDeviceInfo.setApplyingSettings(_tmpIsApplyingSettings);

                final String _tmpTemporaryCode;
                if (_cursor.isNull(_cursorIndexOfTemporaryCode)) {
                    _tmpTemporaryCode = null;
                } else {
                    _tmpTemporaryCode = _cursor.getString(_cursorIndexOfTemporaryCode);
                }

                _tmpDeviceInfo.setTemporaryCode(_tmpTemporaryCode);

                final Date _tmpTemporaryCodeExpiration;
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfTemporaryCodeExpiration)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfTemporaryCodeExpiration);
                }

                // The expiration is stored as text and parsed to a Date, so a NULL column yields
                // whatever parseDate returns for null.
                _tmpTemporaryCodeExpiration = DateTimeConverter.Companion.parseDate(_tmp_11);
                _tmpDeviceInfo.setTemporaryCodeExpiration(_tmpTemporaryCodeExpiration);

                final Integer _tmpUpdatableFirmwareVersion;
                if (_cursor.isNull(_cursorIndexOfUpdatableFirmwareVersion)) {
                    _tmpUpdatableFirmwareVersion = null;
                } else {
                    // Nullable Integer, so a missing updatable firmware version stays null instead
                    // of reading as 0.
                    _tmpUpdatableFirmwareVersion = _cursor.getInt(_cursorIndexOfUpdatableFirmwareVersion);
                }
                _tmpDeviceInfo.setUpdatableFirmwareVersion(_tmpUpdatableFirmwareVersion);

                final Integer _tmpBatteryLevel;
                if (_cursor.isNull(_cursorIndexOfBatteryLevel)) {
                    _tmpBatteryLevel = null;
                } else {
                    // The battery level keeps null for "unknown", separate from a real reading of
                    // 0.
                    _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
                }
                _tmpDeviceInfo.setBatteryLevel(_tmpBatteryLevel);

                final String _tmpMasterBackupCode;
                if (_cursor.isNull(_cursorIndexOfMasterBackupCode)) {
                    _tmpMasterBackupCode = null;
                } else {
                    _tmpMasterBackupCode = _cursor.getString(_cursorIndexOfMasterBackupCode);
                }
                _tmpDeviceInfo.setMasterBackupCode(_tmpMasterBackupCode);

                final Boolean _tmpNotificationsEnabled;
                final Integer _tmp_14;
                // A three-state flag like isOwner: NULL gives null, 0 gives false, and other
                // values give true.
                if (_cursor.isNull(_cursorIndexOfNotificationsEnabled)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getInt(_cursorIndexOfNotificationsEnabled);
                }
                if (_tmp_14 == null) {
                    _tmpNotificationsEnabled = null;
                } else {
                    _tmpNotificationsEnabled = _tmp_14 != 0;
                }
                _tmpDeviceInfo.setNotificationsEnabled(_tmpNotificationsEnabled);

                final ArrayList<String> _tmpPendingAcks;
                final String _tmp_15;
                if (_cursor.isNull(_cursorIndexOfPendingAcks)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getString(_cursorIndexOfPendingAcks);
                }

                // pending_acks holds a JSON text list that StringListConverter.fromJson decodes
                // into an ArrayList; a NULL column passes null to the converter, which decides the
                // result.
                _tmpPendingAcks = StringListConverter.fromJson(_tmp_15);
                _tmpDeviceInfo.setPendingAcks(_tmpPendingAcks);

                final boolean _tmpIsDeadboltWithAutoRelock;
                // A primitive flag with no null check; nonzero means true.
                _tmpIsDeadboltWithAutoRelock = _cursor.getInt(_cursorIndexOfIsDeadboltWithAutoRelock) != 0;
                _tmpDeviceInfo.setDeadboltWithAutoRelock(_tmpIsDeadboltWithAutoRelock);

                final Lock.Counters _tmpCounters;
                // Counters is created for every row, and its four fields are primitive ints read
                // without null checks, so none of them can be null.
                _tmpCounters = new Lock.Counters();
                final int _tmpCountersFirmware;
                _tmpCountersFirmware = _cursor.getInt(_cursorIndexOfCountersFirmware);

                _tmpCounters.setFirmware(_tmpCountersFirmware);

                final int _tmpCountersPublicConfig;
                _tmpCountersPublicConfig = _cursor.getInt(_cursorIndexOfCountersPublicConfig);

                _tmpCounters.setPublicConfig(_tmpCountersPublicConfig);

                final int _tmpCountersPrimaryCode;
                _tmpCountersPrimaryCode = _cursor.getInt(_cursorIndexOfCountersPrimaryCode);

                _tmpCounters.setPrimaryCode(_tmpCountersPrimaryCode);

                final int _tmpCountersSecondaryCode;
                _tmpCountersSecondaryCode = _cursor.getInt(_cursorIndexOfCountersSecondaryCode);

                _tmpCounters.setSecondaryCode(_tmpCountersSecondaryCode);

                final Lock.Codes _tmpCodes;
                // Codes is created for every row. It holds a primary code and five secondary
                // codes, each with a pending counterpart, and all of them are nullable text read
                // with the isNull pattern.
                _tmpCodes = new Lock.Codes();
                final String _tmpCodesPrimary;
                if (_cursor.isNull(_cursorIndexOfCodesPrimary)) {
                    _tmpCodesPrimary = null;
                } else {
                    _tmpCodesPrimary = _cursor.getString(_cursorIndexOfCodesPrimary);
                }

                _tmpCodes.setPrimary(_tmpCodesPrimary);

                final String _tmpCodesPrimaryPending;
                if (_cursor.isNull(_cursorIndexOfCodesPrimaryPending)) {
                    _tmpCodesPrimaryPending = null;
                } else {
                    _tmpCodesPrimaryPending = _cursor.getString(_cursorIndexOfCodesPrimaryPending);
                }

                _tmpCodes.setPrimaryPending(_tmpCodesPrimaryPending);

                final String _tmpCodesSecondary1;
                if (_cursor.isNull(_cursorIndexOfCodesSecondary1)) {
                    _tmpCodesSecondary1 = null;
                } else {
                    _tmpCodesSecondary1 = _cursor.getString(_cursorIndexOfCodesSecondary1);
                }

                _tmpCodes.setSecondary1(_tmpCodesSecondary1);

                final String _tmpCodesSecondary1Pending;
                if (_cursor.isNull(_cursorIndexOfCodesSecondary1Pending)) {
                    _tmpCodesSecondary1Pending = null;
                } else {
                    _tmpCodesSecondary1Pending = _cursor.getString(_cursorIndexOfCodesSecondary1Pending);
                }

                _tmpCodes.setSecondary1Pending(_tmpCodesSecondary1Pending);

                final String _tmpCodesSecondary2;
                if (_cursor.isNull(_cursorIndexOfCodesSecondary2)) {
                    _tmpCodesSecondary2 = null;
                } else {
                    _tmpCodesSecondary2 = _cursor.getString(_cursorIndexOfCodesSecondary2);
                }

                _tmpCodes.setSecondary2(_tmpCodesSecondary2);

                final String _tmpCodesSecondary2Pending;
                if (_cursor.isNull(_cursorIndexOfCodesSecondary2Pending)) {
                    _tmpCodesSecondary2Pending = null;
                } else {
                    _tmpCodesSecondary2Pending = _cursor.getString(_cursorIndexOfCodesSecondary2Pending);
                }

                _tmpCodes.setSecondary2Pending(_tmpCodesSecondary2Pending);

                final String _tmpCodesSecondary3;
                if (_cursor.isNull(_cursorIndexOfCodesSecondary3)) {
                    _tmpCodesSecondary3 = null;
                } else {
                    _tmpCodesSecondary3 = _cursor.getString(_cursorIndexOfCodesSecondary3);
                }

                _tmpCodes.setSecondary3(_tmpCodesSecondary3);

                final String _tmpCodesSecondary3Pending;
                if (_cursor.isNull(_cursorIndexOfCodesSecondary3Pending)) {
                    _tmpCodesSecondary3Pending = null;
                } else {
                    _tmpCodesSecondary3Pending = _cursor.getString(_cursorIndexOfCodesSecondary3Pending);
                }

                _tmpCodes.setSecondary3Pending(_tmpCodesSecondary3Pending);

                final String _tmpCodesSecondary4;
                if (_cursor.isNull(_cursorIndexOfCodesSecondary4)) {
                    _tmpCodesSecondary4 = null;
                } else {
                    _tmpCodesSecondary4 = _cursor.getString(_cursorIndexOfCodesSecondary4);
                }

                _tmpCodes.setSecondary4(_tmpCodesSecondary4);

                final String _tmpCodesSecondary4Pending;
                if (_cursor.isNull(_cursorIndexOfCodesSecondary4Pending)) {
                    _tmpCodesSecondary4Pending = null;
                } else {
                    _tmpCodesSecondary4Pending = _cursor.getString(_cursorIndexOfCodesSecondary4Pending);
                }

                _tmpCodes.setSecondary4Pending(_tmpCodesSecondary4Pending);

                final String _tmpCodesSecondary5;
                if (_cursor.isNull(_cursorIndexOfCodesSecondary5)) {
                    _tmpCodesSecondary5 = null;
                } else {
                    _tmpCodesSecondary5 = _cursor.getString(_cursorIndexOfCodesSecondary5);
                }

                _tmpCodes.setSecondary5(_tmpCodesSecondary5);

                final String _tmpCodesSecondary5Pending;
                if (_cursor.isNull(_cursorIndexOfCodesSecondary5Pending)) {
                    _tmpCodesSecondary5Pending = null;
                } else {
                    _tmpCodesSecondary5Pending = _cursor.getString(_cursorIndexOfCodesSecondary5Pending);
                }

                _tmpCodes.setSecondary5Pending(_tmpCodesSecondary5Pending);

                // The code names are stored in Codes even though their columns carry no codes_
                // prefix; primary_name and secondary_name_1..5 map to setPrimaryName and
                // setSecondaryName1..5.
                final String _tmpPrimaryName;
                if (_cursor.isNull(_cursorIndexOfPrimaryName)) {
                    _tmpPrimaryName = null;
                } else {
                    _tmpPrimaryName = _cursor.getString(_cursorIndexOfPrimaryName);
                }

                _tmpCodes.setPrimaryName(_tmpPrimaryName);

                final String _tmpSecondaryName1;
                if (_cursor.isNull(_cursorIndexOfSecondaryName1)) {
                    _tmpSecondaryName1 = null;
                } else {
                    _tmpSecondaryName1 = _cursor.getString(_cursorIndexOfSecondaryName1);
                }

                _tmpCodes.setSecondaryName1(_tmpSecondaryName1);

                final String _tmpSecondaryName2;
                if (_cursor.isNull(_cursorIndexOfSecondaryName2)) {
                    _tmpSecondaryName2 = null;
                } else {
                    _tmpSecondaryName2 = _cursor.getString(_cursorIndexOfSecondaryName2);
                }

                _tmpCodes.setSecondaryName2(_tmpSecondaryName2);

                final String _tmpSecondaryName3;
                if (_cursor.isNull(_cursorIndexOfSecondaryName3)) {
                    _tmpSecondaryName3 = null;
                } else {
                    _tmpSecondaryName3 = _cursor.getString(_cursorIndexOfSecondaryName3);
                }

                _tmpCodes.setSecondaryName3(_tmpSecondaryName3);

                final String _tmpSecondaryName4;
                if (_cursor.isNull(_cursorIndexOfSecondaryName4)) {
                    _tmpSecondaryName4 = null;
                } else {
                    _tmpSecondaryName4 = _cursor.getString(_cursorIndexOfSecondaryName4);
                }

                _tmpCodes.setSecondaryName4(_tmpSecondaryName4);

                final String _tmpSecondaryName5;
                if (_cursor.isNull(_cursorIndexOfSecondaryName5)) {
                    _tmpSecondaryName5 = null;
                } else {
                    _tmpSecondaryName5 = _cursor.getString(_cursorIndexOfSecondaryName5);
                }

                _tmpCodes.setSecondaryName5(_tmpSecondaryName5);

                final Lock.Location _tmpLocation;
                // Location is created for every row; its date field goes through parseDate like
                // the other text dates.
                _tmpLocation = new Lock.Location();
                final Date _tmpLastEncounteredOn;
                final String _tmp_29;
                if (_cursor.isNull(_cursorIndexOfLastEncounteredOn)) {
                    _tmp_29 = null;
                } else {
                    _tmp_29 = _cursor.getString(_cursorIndexOfLastEncounteredOn);
                }

                _tmpLastEncounteredOn = DateTimeConverter.Companion.parseDate(_tmp_29);
                _tmpLocation.setLastEncounteredOn(_tmpLastEncounteredOn);

                // Coordinates use Double so that an unknown position stays null instead of reading
                // as 0.0.
                final Double _tmpLastKnownLongitude;
                if (_cursor.isNull(_cursorIndexOfLastKnownLocationLongitude)) {
                    _tmpLastKnownLongitude = null;
                } else {
                    _tmpLastKnownLongitude = _cursor.getDouble(_cursorIndexOfLastKnownLocationLongitude);
                }
                _tmpLocation.setLastKnownLongitude(_tmpLastKnownLongitude);

                final Double _tmpLastKnownLatitude;
                if (_cursor.isNull(_cursorIndexOfLastKnownLocationLatitude)) {
                    _tmpLastKnownLatitude = null;
                } else {
                    _tmpLastKnownLatitude = _cursor.getDouble(_cursorIndexOfLastKnownLocationLatitude);
                }
                _tmpLocation.setLastKnownLatitude(_tmpLastKnownLatitude);

                final Lock.Profile _tmpProfile;
                // Profile is created for every row; its two dates are parsed from text and its
                // access profile stays raw text.
                _tmpProfile = new Lock.Profile();
                final String _tmpAccessProfile;
                if (_cursor.isNull(_cursorIndexOfAccessProfile)) {
                    _tmpAccessProfile = null;
                } else {
                    _tmpAccessProfile = _cursor.getString(_cursorIndexOfAccessProfile);
                }

                _tmpProfile.setAccessProfile(_tmpAccessProfile);

                final Date _tmpStartsOn;
                final String _tmp_34;
                if (_cursor.isNull(_cursorIndexOfStartsOn)) {
                    _tmp_34 = null;
                } else {
                    _tmp_34 = _cursor.getString(_cursorIndexOfStartsOn);
                }
                _tmpStartsOn = DateTimeConverter.Companion.parseDate(_tmp_34);

                _tmpProfile.setStartsOn(_tmpStartsOn);

                final Date _tmpExpiresOn;
                final String _tmp_36;
                if (_cursor.isNull(_cursorIndexOfExpiresOn)) {
                    _tmp_36 = null;
                } else {
                    _tmp_36 = _cursor.getString(_cursorIndexOfExpiresOn);
                }
                _tmpExpiresOn = DateTimeConverter.Companion.parseDate(_tmp_36);

                _tmpProfile.setExpiresOn(_tmpExpiresOn);

                final Lock.DeviceUpdate _tmpDeviceUpdate;
                // The device update is null only when all nine of its columns are NULL. Otherwise
                // it is built through its constructor rather than setters, so its fields are read
                // into locals first.
                if (_cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfUpdateAddedOn) && _cursor.isNull(_cursorIndexOfUpdateNote) && _cursor.isNull(_cursorIndexOfCommands) && _cursor.isNull(_cursorIndexOfUpdateHandle) && _cursor.isNull(_cursorIndexOfConfigurationCounter) && _cursor.isNull(_cursorIndexOfPrimaryPasscodeCounter) && _cursor.isNull(_cursorIndexOfSecondaryPasscodeCounter)) {
                    _tmpDeviceUpdate = null;
                } else {
                    final String _tmpDeviceId;
                    if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                        _tmpDeviceId = null;
                    } else {
                        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                    }
                    final String _tmpDisplayName;
                    if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                        _tmpDisplayName = null;
                    } else {
                        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                    }
                    // Unlike the lock's added_on, update_added_on is kept as raw text and passed
                    // on unparsed.
                    final String _tmpAddedOn_1;
                    if (_cursor.isNull(_cursorIndexOfUpdateAddedOn)) {
                        _tmpAddedOn_1 = null;
                    } else {
                        _tmpAddedOn_1 = _cursor.getString(_cursorIndexOfUpdateAddedOn);
                    }
                    final String _tmpNote_1;
                    if (_cursor.isNull(_cursorIndexOfUpdateNote)) {
                        _tmpNote_1 = null;
                    } else {
                        _tmpNote_1 = _cursor.getString(_cursorIndexOfUpdateNote);
                    }
                    final ArrayList<String> _tmpCommands;
                    final String _tmp_42;
                    if (_cursor.isNull(_cursorIndexOfCommands)) {
                        _tmp_42 = null;
                    } else {
                        _tmp_42 = _cursor.getString(_cursorIndexOfCommands);
                    }
                    // Update commands are a JSON text list decoded the same way as pending_acks.
                    _tmpCommands = StringListConverter.fromJson(_tmp_42);
                    final String _tmpUpdateHandle;
                    if (_cursor.isNull(_cursorIndexOfUpdateHandle)) {
                        _tmpUpdateHandle = null;
                    } else {
                        _tmpUpdateHandle = _cursor.getString(_cursorIndexOfUpdateHandle);
                    }
                    final Lock.DeviceUpdateCounters _tmpCounters_1;
                    // The nested counters are null only when all three counter columns are NULL.
                    // For example, a row with only the configuration counter set to 5 gives
                    // counters with configuration 5 and both passcode counters null.
                    if (_cursor.isNull(_cursorIndexOfConfigurationCounter) && _cursor.isNull(_cursorIndexOfPrimaryPasscodeCounter) && _cursor.isNull(_cursorIndexOfSecondaryPasscodeCounter)) {
                        _tmpCounters_1 = null;
                    } else {
                        _tmpCounters_1 = new Lock.DeviceUpdateCounters();
                        final Integer _tmpConfiguration;
                        if (_cursor.isNull(_cursorIndexOfConfigurationCounter)) {
                            _tmpConfiguration = null;
                        } else {
                            _tmpConfiguration = _cursor.getInt(_cursorIndexOfConfigurationCounter);
                        }
                        _tmpCounters_1.setConfigurationCounter(_tmpConfiguration);
                        final Integer _tmpPrimaryPasscode;
                        if (_cursor.isNull(_cursorIndexOfPrimaryPasscodeCounter)) {
                            _tmpPrimaryPasscode = null;
                        } else {
                            _tmpPrimaryPasscode = _cursor.getInt(_cursorIndexOfPrimaryPasscodeCounter);
                        }
                        _tmpCounters_1.setPrimaryPasscodeCounter(_tmpPrimaryPasscode);
                        final Integer _tmpSecondaryPasscode;
                        if (_cursor.isNull(_cursorIndexOfSecondaryPasscodeCounter)) {
                            _tmpSecondaryPasscode = null;
                        } else {
                            _tmpSecondaryPasscode = _cursor.getInt(_cursorIndexOfSecondaryPasscodeCounter);
                        }
                        _tmpCounters_1.setSecondaryPasscodeCounter(_tmpSecondaryPasscode);
                    }
                    // The constructor order differs from the read order: the counters go second,
                    // straight after the device id, and the handle goes last.
                    _tmpDeviceUpdate = new Lock.DeviceUpdate(_tmpDeviceId,_tmpCounters_1,_tmpDisplayName,_tmpAddedOn_1,_tmpNote_1,_tmpCommands,_tmpUpdateHandle);
                }
                final Lock.GuestPermissions _tmpGuestPermissions;
                // Guest permissions are null only when all five of their columns are NULL;
                // otherwise an object is built and filled through setters.
                if (_cursor.isNull(_cursorIndexOfAccountName) && _cursor.isNull(_cursorIndexOfBluetoothUnlockPrimary) && _cursor.isNull(_cursorIndexOfCanRemoveShackle) && _cursor.isNull(_cursorIndexOfAccessCodeValue) && _cursor.isNull(_cursorIndexOfHasTemporaryCodePermission)) {
                    _tmpGuestPermissions = null;
                } else {
                    _tmpGuestPermissions = new Lock.GuestPermissions();
                    final String _tmpAccountName;
                    if (_cursor.isNull(_cursorIndexOfAccountName)) {
                        _tmpAccountName = null;
                    } else {
                        _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                    }
                    _tmpGuestPermissions.setAccountName(_tmpAccountName);
                    final Boolean _tmpBluetoothUnlockPrimary;
                    final Integer _tmp_53;
                    if (_cursor.isNull(_cursorIndexOfBluetoothUnlockPrimary)) {
                        _tmp_53 = null;
                    } else {
                        _tmp_53 = _cursor.getInt(_cursorIndexOfBluetoothUnlockPrimary);
                    }
                    if (_tmp_53 == null) {
                        _tmpBluetoothUnlockPrimary = null;
                    } else {
                        // This flag and the next keep three states: NULL gives null, 0 gives
                        // false, and other values give true.
                        _tmpBluetoothUnlockPrimary = _tmp_53 != 0;
                    }
                    _tmpGuestPermissions.setBluetoothUnlockPrimary(_tmpBluetoothUnlockPrimary);
                    final Boolean _tmpCanRemoveShackle;
                    final Integer _tmp_54;
                    if (_cursor.isNull(_cursorIndexOfCanRemoveShackle)) {
                        _tmp_54 = null;
                    } else {
                        _tmp_54 = _cursor.getInt(_cursorIndexOfCanRemoveShackle);
                    }
                    if (_tmp_54 == null) {
                        _tmpCanRemoveShackle = null;
                    } else {
                        _tmpCanRemoveShackle = _tmp_54 != 0;
                    }
                    _tmpGuestPermissions.setCanRemoveShackle(_tmpCanRemoveShackle);
                    final String _tmpAccessCodeValue;
                    if (_cursor.isNull(_cursorIndexOfAccessCodeValue)) {
                        _tmpAccessCodeValue = null;
                    } else {
                        _tmpAccessCodeValue = _cursor.getString(_cursorIndexOfAccessCodeValue);
                    }
                    _tmpGuestPermissions.setAccessCodeValue(_tmpAccessCodeValue);
                    final boolean _tmpHasTemporaryCodePermission;
                    // Unlike the other guest flags, this one is a primitive boolean read without
                    // isNull, so it is only ever true or false.
                    _tmpHasTemporaryCodePermission = _cursor.getInt(_cursorIndexOfHasTemporaryCodePermission) != 0;
                    _tmpGuestPermissions.setHasTemporaryCodePermission(_tmpHasTemporaryCodePermission);
                }
                Lock.DeviceStatus _tmpDeviceStatus;
                // DeviceStatus is created for every row; both countdowns are nullable Integers so
                // "no countdown" stays null.
                _tmpDeviceStatus = new Lock.DeviceStatus();
                final Integer _tmpRelockTimeCountdown;
                if (_cursor.isNull(_cursorIndexOfRelockTimeCountdown)) {
                    _tmpRelockTimeCountdown = null;
                } else {
                    _tmpRelockTimeCountdown = _cursor.getInt(_cursorIndexOfRelockTimeCountdown);
                }
                _tmpDeviceStatus.setRelockTimeCountdown(_tmpRelockTimeCountdown);
                final Integer _tmpShackleRelockTimeCountdown;
                if (_cursor.isNull(_cursorIndexOfShackleRelockTimeCountdown)) {
                    _tmpShackleRelockTimeCountdown = null;
                } else {
                    _tmpShackleRelockTimeCountdown = _cursor.getInt(_cursorIndexOfShackleRelockTimeCountdown);
                }
                _tmpDeviceStatus.setShackleRelockTimeCountdown(_tmpShackleRelockTimeCountdown);
                final LockStatus _tmpLockStatus;
                final int _tmp_58;
                _tmp_58 = _cursor.getInt(_cursorIndexOfLockStatus);
                // lock_status is treated as an ordinal that indexes LockStatus.values(), so 0
                // gives the first declared constant. A stored value outside 0..values().length-1
                // throws ArrayIndexOutOfBoundsException, and reordering the enum's constants
                // changes how existing rows are read.
                _tmpLockStatus = LockStatus.values()[_tmp_58];
                _tmpDeviceStatus.setLockStatus(_tmpLockStatus);
                final int _tmp_60;
                _tmp_60 = _cursor.getInt(_cursorIndexOfShackleStatus);
                // Shackle status is mapped by LockModeConverter.toShackleStatus rather than by
                // ordinal, so its int-to-value rule lives in that converter.
                _tmpDeviceStatus.setShackleStatus(LockModeConverter.toShackleStatus(_tmp_60));
                // Every group is passed to the Lock constructor by position. A new column
                // therefore needs an index lookup above, a read here, and the right slot in this
                // argument list.
                _tmp_result = new Lock(_tmpLockGuid,_tmpLockDeviceIdentifier,_tmpIsBluetoothLock,_tmpLockName,_tmpModelId,_tmpLockDisplayModelId,_tmpLockIdentifier,_tmpNote,_tmpAddedOn,_tmpIsUpdateNeeded,_tmpIsOwner,_tmpBleUnlockType,_tmpGuestCount,_tmpUpdateStatus,_tmpTemporaryAccessCodeWindowSeconds,_tmpSchedule,_tmpDeviceInfo,_tmpCounters,_tmpCodes,_tmpLocation,_tmpProfile,_tmpDeviceUpdate,_tmpGuestPermissions,_tmpDeviceStatus);
            } else {
                // No first row was found, so the result is null rather than an empty Lock.
                _tmp_result = null;
            }
         } finally {
            // Closing in finally frees the cursor even when a column lookup, converter or enum
            // index throws; the query object is left for finalize.
            _cursor.close();
         }

         // Returns the mapped lock, or null when the query produced no rows.
         return _tmp_result;
 }
}
