/*
 * Implements LockDao over a RoomDatabase for the locks table. The constructor builds one adapter
 * or shared statement per kind of write and keeps it for reuse. Synchronous writes first assert
 * that no suspending transaction is active, then wrap one adapter call in beginTransaction,
 * setTransactionSuccessful and endTransaction, so a throw rolls the write back. Reads acquire a
 * RoomSQLiteQuery and bind the argument, then either map the rows at once or hand the statement to
 * a callable that RxRoom or CoroutinesRoom re-runs when the locks table changes. Several Rx
 * methods only wrap callables built with this DAO, so their work happens on subscription.
 */
package app.lock.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.data.model.converters.DateTimeConverter;
import com.evvelix.home.mlhome.data.model.enums.BleUnlockType;
import com.evvelix.home.mlhome.data.model.enums.LockStatus;
import com.evvelix.home.mlhome.data.model.enums.LockUpdateStatus;
import com.evvelix.home.mlhome.data.model.enums.ModelID;
import com.evvelix.home.mlhome.data.model.enums.ShackleStatus;

import app.json.LockModeConverter;
import app.json.StringListConverter;
import app.api.model.LockSchedule;
import app.api.model.WeekDays;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class LockDaoImpl implements LockDao {
    /**
     * Shared by every method: the adapters are bound to it at construction, and each synchronous
     * write opens and closes its transaction on it.
     */
    public final RoomDatabase database;

    /**
     * Binds a whole Lock into an INSERT OR REPLACE, so inserting a lock that conflicts with an
     * existing row replaces that row instead of failing.
     */
    public final LockInsertionAdapter insertionAdapter;

    /**
     * Binds all 88 columns of a Lock plus its guid for the WHERE clause; used only by updateLock.
     */
    public final LockUpdateAdapter updateAdapter;

    /**
     * Rewrites only the device-update, update-status and update-needed columns of one row; used by
     * updateDeviceUpdate.
     */
    public final DeviceUpdateAdapter deviceUpdateAdapter;

    /**
     * Rewrites only the access profile and its two dates for one row; used by saveLockSettings.
     */
    public final ProfileAccessUpdateAdapter profileAccessUpdateAdapter;

    /**
     * Compiled once and handed out through acquire and release in deleteLockById, so repeated
     * deletes reuse the same prepared statement.
     */
    public final DeleteByGuidQuery deleteByGuidStatement;

    public final DeleteAllLocksQuery deleteAllStatement;

    /**
     * Construction only creates the adapters; each one compiles its SQL when it is first acquired,
     * so building the DAO does not touch the database.
     */
    public LockDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new LockInsertionAdapter(__db);
        this.updateAdapter = new LockUpdateAdapter(__db);
        this.deviceUpdateAdapter = new DeviceUpdateAdapter(__db);
        this.profileAccessUpdateAdapter = new ProfileAccessUpdateAdapter(__db);
        new DeleteByDeviceIdentifierQuery(__db);
        this.deleteByGuidStatement = new DeleteByGuidQuery(__db);
        this.deleteAllStatement = new DeleteAllLocksQuery(__db);
    }

    @Override
    public final io.reactivex.Completable deleteAllLocks() {
        return io.reactivex.Completable.fromCallable(new LockDeleteAllCallable(this));
    }

    @Override
    public final io.reactivex.Flowable observeLockById(final String lockGuid) {
        final String _sql = "SELECT * FROM locks WHERE locks.lock_device_identifier = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument is bound as SQL NULL; since a comparison with NULL is never true, the
        // stream then sees no matching rows.
        if (lockGuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lockGuid);
        }
        return RxRoom.createFlowable(
                this.database,
                new String[]{"locks"},
                new LockCursorLoader(this, _statement));
    }

    @Override
    public final ArrayList findLocksByDevice(final String deviceId) {
        final String _sql = "SELECT * FROM locks WHERE locks.lock_guid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);


        int _argIndex = 1;
        _statement.bindString(_argIndex, deviceId);
        // Room throws here if the call is made from inside a suspending transaction's coroutine
        // context, where a blocking read on this thread could deadlock.
        this.database.assertNotSuspendingTransaction();

        // With maybeCopy set to false the live cursor is returned rather than a copy, and the null
        // cancellation signal means the query cannot be cancelled while it runs.
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);

        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a name is missing from
            // the result, so every name below must exist in the locks schema. The positions are
            // looked up once here, outside the row loop, and reused for each row.
            final int _cursorIndexOfLockGuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lock_guid");
            final int _cursorIndexOfLockDeviceIdentifier = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lock_device_identifier");
            final int _cursorIndexOfIsBluetoothLock = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_bluetooth_lock");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lock_name");
            final int _cursorIndexOfModelID = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lock_model_id");
            final int _cursorIndexOfDisplayModelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lock_display_model_id");
            final int _cursorIndexOfIdentifier = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lock_identifier");
            final int _cursorIndexOfNote = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfAddedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "added_on");
            final int _cursorIndexOfIsUpdateNeeded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_update_needed");
            final int _cursorIndexOfIsOwner = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
            final int _cursorIndexOfBleUnlockMode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bleUnlockMode");
            // guestCount, temporaryAccessCodeWindowSeconds and update_status are later read as
            // plain ints, so a NULL in them reads as 0.
            final int _cursorIndexOfGuestCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "guestCount");
            final int _cursorIndexOfUpdateStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_status");
            final int _cursorIndexOfTemporaryAccessCodeWindowSeconds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "temporaryAccessCodeWindowSeconds");
            // The eleven schedule columns, from starts through sunday, are read as a group,
            // because whether all of them are NULL decides if the row gets a LockSchedule at all.
            final int _cursorIndexOfScheduleStarts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "starts");
            final int _cursorIndexOfScheduleEnds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ends");
            final int _cursorIndexOfScheduleStartHour = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_hour");
            final int _cursorIndexOfScheduleEndHour = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end_hour");
            final int _cursorIndexOfMonday = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "monday");
            final int _cursorIndexOfTuesday = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tuesday");
            final int _cursorIndexOfWednesday = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wednesday");
            final int _cursorIndexOfThursday = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thursday");
            final int _cursorIndexOfFriday = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "friday");
            final int _cursorIndexOfSaturday = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "saturday");
            final int _cursorIndexOfSunday = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sunday");
            // From here the columns feed the device-info, counters, codes, location and profile
            // parts. The reader builds each of these for every row, whatever the columns hold.
            final int _cursorIndexOfFirmwareVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_info_firmware_version");
            final int _cursorIndexOfKmsActivationCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kms_activation_code");
            final int _cursorIndexOfDsActivationCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ds_activation_code");
            final int _cursorIndexOfKdsActivationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kms_activation_date");
            final int _cursorIndexOfTimeZone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
            final int _cursorIndexOfRelockTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_info_relock_time");
            final int _cursorIndexOfIntendedRelockTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_info_pending_relock_time");
            final int _cursorIndexOfIsApplyingSettings = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_applying_settings");
            final int _cursorIndexOfTemporaryCodeValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_info_temporary_code");
            final int _cursorIndexOfTemporaryCodeExpiration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_info_temporary_code_expiration");
            final int _cursorIndexOfUpdatableFirmwareVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_info_updatableFirmwareVersion");
            final int _cursorIndexOfBatteryLevelPercentage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_info_battery_level");
            final int _cursorIndexOfMasterBackupCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "master_backup_code");
            final int _cursorIndexOfNotificationsEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "NotificationsEnabled");
            final int _cursorIndexOfPendingAcks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pending_acks");
            final int _cursorIndexOfIsDeadboltWithAutoRelock = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_deadbolt_with_autoRelock");
            final int _cursorIndexOfFirmware = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "counters_firmware");
            final int _cursorIndexOfPublicConfig = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "counters_public_config");
            final int _cursorIndexOfPrimaryCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "counters_primary_code");
            final int _cursorIndexOfSecondaryCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "counters_secondary_code");
            final int _cursorIndexOfPrimary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_primary");
            final int _cursorIndexOfIntendedPrimary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_primary_pending");
            final int _cursorIndexOfSecondary1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_secondary_1");
            final int _cursorIndexOfIntendedSecondary1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_secondary_1_pending");
            final int _cursorIndexOfSecondary2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_secondary_2");
            final int _cursorIndexOfIntendedSecondary2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_secondary_2_pending");
            final int _cursorIndexOfSecondary3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_secondary_3");
            final int _cursorIndexOfIntendedSecondary3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_secondary_3_pending");
            final int _cursorIndexOfSecondary4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_secondary_4");
            final int _cursorIndexOfIntendedSecondary4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_secondary_4_pending");
            final int _cursorIndexOfSecondary5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_secondary_5");
            final int _cursorIndexOfIntendedSecondary5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codes_secondary_5_pending");
            final int _cursorIndexOfCustomPrimaryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "primary_name");
            final int _cursorIndexOfCustomSecondaryName1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_name_1");
            final int _cursorIndexOfCustomSecondaryName2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_name_2");
            final int _cursorIndexOfCustomSecondaryName3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_name_3");
            final int _cursorIndexOfCustomSecondaryName4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_name_4");
            final int _cursorIndexOfCustomSecondaryName5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_name_5");
            final int _cursorIndexOfLastEncounteredOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "location_last_encountered_on");
            final int _cursorIndexOfLastKnownLocationLongitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "location_last_known_location_longitude");
            final int _cursorIndexOfLastKnownLocationLatitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "location_last_known_location_latitude");
            final int _cursorIndexOfAccessProfile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profile_access_profile");
            final int _cursorIndexOfStartsOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profile_starts_on");
            final int _cursorIndexOfExpiresOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profile_expires_on");
            // These nine columns form the device-update group; all nine being NULL means no
            // Lock.DeviceUpdate, and the last three alone decide its nested counters.
            final int _cursorIndexOfDeviceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfDeviceUpdateDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_display_name");
            final int _cursorIndexOfDeviceUpdateAddedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_added_on");
            final int _cursorIndexOfDeviceUpdateNote = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_note");
            final int _cursorIndexOfDeviceUpdateCommands = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_commands");
            final int _cursorIndexOfHandle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_update_handle");
            final int _cursorIndexOfConfigurationCounter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "counters_configuration_counter");
            final int _cursorIndexOfPrimaryPasscodeCounter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "counters_primary_passcode_counter");
            final int _cursorIndexOfSecondaryPasscodeCounter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "counters_secondary_passcode_counter");
            // Five guest-permission columns; if all five are NULL the lock gets no
            // GuestPermissions object.
            final int _cursorIndexOfAccountName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
            final int _cursorIndexOfBluetoothUnlockPrimary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_unlock_primary");
            final int _cursorIndexOfCanRemoveShackle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "canRemoveShackle");
            final int _cursorIndexOfAccessCodeValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "access_code_value");
            final int _cursorIndexOfHasTempCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_temp_code_permission");
            // The last four columns belong to the device status, which is built for every row; the
            // two status columns are non-nullable ints.
            final int _cursorIndexOfRelockTimeCountdown = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_info_relock_time_countdown");
            final int _cursorIndexOfShackleRelockTimeCountdown = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_info_shackle_relock_time_countdown");
            final int _cursorIndexOfLockStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_info_lock_status");
            final int _cursorIndexOfShackleStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_info_shackle_status");

            // The list is sized to the cursor's row count up front, so it does not grow while the
            // loop adds exactly one Lock per row.
            final ArrayList<Lock> _result = new ArrayList<Lock>(_cursor.getCount());

            // The cursor starts before the first row, so an empty result skips the loop and the
            // method returns an empty list rather than null.
            while (_cursor.moveToNext()) {
                final Lock lock;
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfLockGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfLockGuid);
                }
                final String _tmpKmsId;
                if (_cursor.isNull(_cursorIndexOfLockDeviceIdentifier)) {
                    _tmpKmsId = null;
                } else {
                    _tmpKmsId = _cursor.getString(_cursorIndexOfLockDeviceIdentifier);
                }
                final boolean _tmpIsBluetoothLock;
                // A non-nullable flag: getInt returns 0 for a NULL column, which reads as false,
                // and any non-zero value, not only 1, reads as true.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsBluetoothLock);
                _tmpIsBluetoothLock = _tmp != 0;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfModelID)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfModelID);
                }
                final ModelID _tmpModelID;
                // ModelID.fromString receives null when the column is NULL; how a string maps to a
                // constant is decided inside ModelID.
                _tmpModelID = ModelID.fromString(_tmp_1);
                final String _tmpDisplayModelId;
                if (_cursor.isNull(_cursorIndexOfDisplayModelId)) {
                    _tmpDisplayModelId = null;
                } else {
                    _tmpDisplayModelId = _cursor.getString(_cursorIndexOfDisplayModelId);
                }
                final int _tmpIdentifier;
                // lock_identifier is a primitive int, so a NULL in this column becomes 0 instead
                // of null.
                _tmpIdentifier = _cursor.getInt(_cursorIndexOfIdentifier);
                final String _tmpNote;
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = _cursor.getString(_cursorIndexOfNote);
                }
                final Date _tmpAddedOn;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAddedOn)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAddedOn);
                }
                // added_on is stored as text written by formatIsoTimestamp; parseDate turns it
                // back into a Date and is given null when the column is NULL.
                _tmpAddedOn = DateTimeConverter.Companion.parseDate(_tmp_2);
                final Boolean _tmpIsUpdateNeeded;
                // Nullable flags keep three states: NULL stays null, 0 becomes false and any other
                // integer true. The insertion adapter writes null, false and true as NULL, 0 and
                // 1, so all three survive a round trip.
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsUpdateNeeded)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdateNeeded);
                }
                if (_tmp_3 == null) {
                    _tmpIsUpdateNeeded = null;
                } else {
                    _tmpIsUpdateNeeded = _tmp_3 != 0;
                }
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfIsOwner)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
                }
                final Boolean _tmpIsOwner;
                if (_tmp_4 == null) {
                    _tmpIsOwner = null;
                } else {
                    _tmpIsOwner = _tmp_4 != 0;
                }
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfBleUnlockMode)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfBleUnlockMode);
                }
                final BleUnlockType _tmpBleUnlockMode;
                // BleUnlockType.fromInt receives a possibly null Integer, which mirrors the
                // writers: they store the type's getValue, or NULL when the lock has no mode.
                _tmpBleUnlockMode = BleUnlockType.Companion.fromInt(_tmp_5);
                final int _tmpGuestCount;
                _tmpGuestCount = _cursor.getInt(_cursorIndexOfGuestCount);
                final LockUpdateStatus _tmpUpdateStatus;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfUpdateStatus);
                // update_status is read without a null check, so a NULL column reaches the
                // converter as 0.
                _tmpUpdateStatus = LockUpdateStatus.LockUpdateStatusConverter.toLockUpdateStatus(_tmp_6);
                final int _tmpTemporaryAccessCodeWindowSeconds;
                _tmpTemporaryAccessCodeWindowSeconds = _cursor.getInt(_cursorIndexOfTemporaryAccessCodeWindowSeconds);
                final LockSchedule _tmpSchedule;
                // The schedule is null only when all eleven of its columns are NULL; any single
                // non-NULL value builds a full LockSchedule. Example: a schedule written with
                // weekDays null stores NULL days but a real start_hour, so it comes back as a
                // schedule whose seven days are all false, because getInt turns those NULLs into
                // 0.
                if (_cursor.isNull(_cursorIndexOfScheduleStarts) && _cursor.isNull(_cursorIndexOfScheduleEnds) && _cursor.isNull(_cursorIndexOfScheduleStartHour) && _cursor.isNull(_cursorIndexOfScheduleEndHour) && _cursor.isNull(_cursorIndexOfMonday) && _cursor.isNull(_cursorIndexOfTuesday) && _cursor.isNull(_cursorIndexOfWednesday) && _cursor.isNull(_cursorIndexOfThursday) && _cursor.isNull(_cursorIndexOfFriday) && _cursor.isNull(_cursorIndexOfSaturday) && _cursor.isNull(_cursorIndexOfSunday)) {
                    _tmpSchedule = null;
                } else {
                    final WeekDays _tmpWeekDays_1;
                    _tmpWeekDays_1 = new WeekDays();
                    final boolean _tmp_7;
                    final int _tmp_8;
                    _tmp_8 = _cursor.getInt(_cursorIndexOfMonday);
                    _tmp_7 = _tmp_8 != 0;
                    _tmpWeekDays_1.setMonday(_tmp_7);
                    final boolean _tmp_9;
                    final int _tmp_10;
                    _tmp_10 = _cursor.getInt(_cursorIndexOfTuesday);
                    _tmp_9 = _tmp_10 != 0;
                    _tmpWeekDays_1.setTuesday(_tmp_9);
                    final boolean _tmp_11;
                    final int _tmp_12;
                    _tmp_12 = _cursor.getInt(_cursorIndexOfWednesday);
                    _tmp_11 = _tmp_12 != 0;
                    _tmpWeekDays_1.setWednesday(_tmp_11);
                    final boolean _tmp_13;
                    final int _tmp_14;
                    _tmp_14 = _cursor.getInt(_cursorIndexOfThursday);
                    _tmp_13 = _tmp_14 != 0;
                    _tmpWeekDays_1.setThursday(_tmp_13);
                    final boolean _tmp_15;
                    final int _tmp_16;
                    _tmp_16 = _cursor.getInt(_cursorIndexOfFriday);
                    _tmp_15 = _tmp_16 != 0;
                    _tmpWeekDays_1.setFriday(_tmp_15);
                    final boolean _tmp_17;
                    final int _tmp_18;
                    _tmp_18 = _cursor.getInt(_cursorIndexOfSaturday);
                    _tmp_17 = _tmp_18 != 0;
                    _tmpWeekDays_1.setSaturday(_tmp_17);
                    final boolean _tmp_19;
                    final int _tmp_20;
                    _tmp_20 = _cursor.getInt(_cursorIndexOfSunday);
                    _tmp_19 = _tmp_20 != 0;
                    _tmpWeekDays_1.setSunday(_tmp_19);
                    _tmpSchedule = new LockSchedule();
                    final String _tmp_21;
                    if (_cursor.isNull(_cursorIndexOfScheduleStarts)) {
                        _tmp_21 = null;
                    } else {
                        _tmp_21 = _cursor.getString(_cursorIndexOfScheduleStarts);
                    }
                    _tmpSchedule.setStarts(_tmp_21);
                    final String _tmp_22;
                    if (_cursor.isNull(_cursorIndexOfScheduleEnds)) {
                        _tmp_22 = null;
                    } else {
                        _tmp_22 = _cursor.getString(_cursorIndexOfScheduleEnds);
                    }
                    _tmpSchedule.setEnds(_tmp_22);
                    final int _tmp_23;
                    // Inside a present schedule the hours are read with getInt, so a NULL start or
                    // end hour becomes 0 rather than an absent value.
                    _tmp_23 = _cursor.getInt(_cursorIndexOfScheduleStartHour);
                    _tmpSchedule.setStartHour(_tmp_23);
                    final int _tmp_24;
                    _tmp_24 = _cursor.getInt(_cursorIndexOfScheduleEndHour);
                    _tmpSchedule.setEndHour(_tmp_24);
                    _tmpSchedule.setWeekDays(_tmpWeekDays_1);
                }
                final Lock.DeviceInfo _tmpDeviceInfo;
                final int _tmpFirmwareVersion;
                // Unlike the schedule, DeviceInfo is always constructed. A row whose device-info
                // columns are all NULL still yields an object, with primitive fields at 0 or false
                // and reference fields null.
                _tmpDeviceInfo = new Lock.DeviceInfo();
                _tmpFirmwareVersion = _cursor.getInt(_cursorIndexOfFirmwareVersion);
                _tmpDeviceInfo.firmwareVersion = _tmpFirmwareVersion;
                final String _tmpKmsActivationCode;
                if (_cursor.isNull(_cursorIndexOfKmsActivationCode)) {
                    _tmpKmsActivationCode = null;
                } else {
                    _tmpKmsActivationCode = _cursor.getString(_cursorIndexOfKmsActivationCode);
                }
                _tmpDeviceInfo.kmsActivationCode = _tmpKmsActivationCode;
                final String _tmpDsActivationCode;
                if (_cursor.isNull(_cursorIndexOfDsActivationCode)) {
                    _tmpDsActivationCode = null;
                } else {
                    _tmpDsActivationCode = _cursor.getString(_cursorIndexOfDsActivationCode);
                }
                _tmpDeviceInfo.dsActivationCode = _tmpDsActivationCode;
                final Date _tmpKmsActivationDate;
                final String _tmp_25;
                if (_cursor.isNull(_cursorIndexOfKdsActivationDate)) {
                    _tmp_25 = null;
                } else {
                    _tmp_25 = _cursor.getString(_cursorIndexOfKdsActivationDate);
                }
                _tmpKmsActivationDate = DateTimeConverter.Companion.parseDate(_tmp_25);
                _tmpDeviceInfo.kmsActivationDate = _tmpKmsActivationDate;
                final String _tmpTimeZone;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                    _tmpTimeZone = null;
                } else {
                    _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                }
                _tmpDeviceInfo.timeZone = _tmpTimeZone;
                final int _tmpRelockTime;
                _tmpRelockTime = _cursor.getInt(_cursorIndexOfRelockTime);
                _tmpDeviceInfo.relockTime = _tmpRelockTime;
                final Integer _tmpIntendedRelockTime;
                if (_cursor.isNull(_cursorIndexOfIntendedRelockTime)) {
                    _tmpIntendedRelockTime = null;
                } else {
                    _tmpIntendedRelockTime = _cursor.getInt(_cursorIndexOfIntendedRelockTime);
                }
                _tmpDeviceInfo.intendedRelockTime = _tmpIntendedRelockTime;
                final boolean _tmpIsApplyingSettings;
                final int _tmp_26;
                _tmp_26 = _cursor.getInt(_cursorIndexOfIsApplyingSettings);
                _tmpIsApplyingSettings = _tmp_26 != 0;
                _tmpDeviceInfo.setApplyingSettings(_tmpIsApplyingSettings);
                final String _tmp_27;
                if (_cursor.isNull(_cursorIndexOfTemporaryCodeValue)) {
                    _tmp_27 = null;
                } else {
                    _tmp_27 = _cursor.getString(_cursorIndexOfTemporaryCodeValue);
                }
                // checkNotNullParameter throws when its value is null, so a row can only be loaded
                // here if device_info_temporary_code is non-NULL. The same check applies to the
                // expiration date below after parseDate.
                Intrinsics.checkNotNullParameter(_tmp_27, "<set-?>");
                _tmpDeviceInfo.temporaryCode = _tmp_27;
                final Date _tmpTemporaryCodeExpiration;
                final String _tmp_28;
                if (_cursor.isNull(_cursorIndexOfTemporaryCodeExpiration)) {
                    _tmp_28 = null;
                } else {
                    _tmp_28 = _cursor.getString(_cursorIndexOfTemporaryCodeExpiration);
                }
                _tmpTemporaryCodeExpiration = DateTimeConverter.Companion.parseDate(_tmp_28);
                Intrinsics.checkNotNullParameter(_tmpTemporaryCodeExpiration, "<set-?>");
                _tmpDeviceInfo.temporaryCodeExpiration = _tmpTemporaryCodeExpiration;
                final Integer _tmpUpdatableFirmwareVersion;
                if (_cursor.isNull(_cursorIndexOfUpdatableFirmwareVersion)) {
                    _tmpUpdatableFirmwareVersion = null;
                } else {
                    _tmpUpdatableFirmwareVersion = _cursor.getInt(_cursorIndexOfUpdatableFirmwareVersion);
                }
                _tmpDeviceInfo.updatableFirmwareVersion = _tmpUpdatableFirmwareVersion;
                final Integer _tmpBatteryLevelPercentage;
                if (_cursor.isNull(_cursorIndexOfBatteryLevelPercentage)) {
                    _tmpBatteryLevelPercentage = null;
                } else {
                    _tmpBatteryLevelPercentage = _cursor.getInt(_cursorIndexOfBatteryLevelPercentage);
                }
                _tmpDeviceInfo.setBatteryLevel(_tmpBatteryLevelPercentage);
                final String _tmpMasterBackupCode;
                if (_cursor.isNull(_cursorIndexOfMasterBackupCode)) {
                    _tmpMasterBackupCode = null;
                } else {
                    _tmpMasterBackupCode = _cursor.getString(_cursorIndexOfMasterBackupCode);
                }
                _tmpDeviceInfo.masterBackupCode = _tmpMasterBackupCode;
                final Boolean _tmpNotificationsEnabled;
                final Integer _tmp_29;
                if (_cursor.isNull(_cursorIndexOfNotificationsEnabled)) {
                    _tmp_29 = null;
                } else {
                    _tmp_29 = _cursor.getInt(_cursorIndexOfNotificationsEnabled);
                }
                if (_tmp_29 == null) {
                    _tmpNotificationsEnabled = null;
                } else {
                    _tmpNotificationsEnabled = _tmp_29 != 0;
                }
                _tmpDeviceInfo.notificationsEnabled = _tmpNotificationsEnabled;
                final ArrayList<String> _tmpPendingAcks;
                final String _tmp_30;
                if (_cursor.isNull(_cursorIndexOfPendingAcks)) {
                    _tmp_30 = null;
                } else {
                    _tmp_30 = _cursor.getString(_cursorIndexOfPendingAcks);
                }
                // pending_acks is stored as one text value; StringListConverter.toList rebuilds
                // the list from it and receives null when the column is NULL.
                _tmpPendingAcks = StringListConverter.toList(_tmp_30);
                _tmpDeviceInfo.pendingAcks = _tmpPendingAcks;
                final boolean _tmpIsDeadboltWithAutoRelock;
                final int _tmp_31;
                _tmp_31 = _cursor.getInt(_cursorIndexOfIsDeadboltWithAutoRelock);
                _tmpIsDeadboltWithAutoRelock = _tmp_31 != 0;
                _tmpDeviceInfo.setDeadboltWithAutoRelock(_tmpIsDeadboltWithAutoRelock);
                final Lock.Counters _tmpCounters;
                final int _tmpFirmware;
                // Counters is always built from four non-nullable ints; a row stored without
                // counters has NULLs there, and getInt turns them into zeros.
                _tmpCounters = new Lock.Counters();
                _tmpFirmware = _cursor.getInt(_cursorIndexOfFirmware);
                _tmpCounters.firmware = _tmpFirmware;
                final int _tmpPublicConfig;
                _tmpPublicConfig = _cursor.getInt(_cursorIndexOfPublicConfig);
                _tmpCounters.publicConfig = _tmpPublicConfig;
                final int _tmpPrimaryCode;
                _tmpPrimaryCode = _cursor.getInt(_cursorIndexOfPrimaryCode);
                _tmpCounters.primaryCode = _tmpPrimaryCode;
                final int _tmpSecondaryCode;
                _tmpSecondaryCode = _cursor.getInt(_cursorIndexOfSecondaryCode);
                _tmpCounters.secondaryCode = _tmpSecondaryCode;
                final Lock.Codes _tmpCodes;
                final String _tmpPrimary;
                // Codes is always built. Each code, its pending counterpart and each custom name
                // are copied as nullable strings, so missing values stay null rather than becoming
                // empty.
                _tmpCodes = new Lock.Codes();
                if (_cursor.isNull(_cursorIndexOfPrimary)) {
                    _tmpPrimary = null;
                } else {
                    _tmpPrimary = _cursor.getString(_cursorIndexOfPrimary);
                }
                _tmpCodes.setPrimary(_tmpPrimary);
                final String _tmpIntendedPrimary;
                if (_cursor.isNull(_cursorIndexOfIntendedPrimary)) {
                    _tmpIntendedPrimary = null;
                } else {
                    _tmpIntendedPrimary = _cursor.getString(_cursorIndexOfIntendedPrimary);
                }
                _tmpCodes.intendedPrimary = _tmpIntendedPrimary;
                final String _tmpSecondary1;
                if (_cursor.isNull(_cursorIndexOfSecondary1)) {
                    _tmpSecondary1 = null;
                } else {
                    _tmpSecondary1 = _cursor.getString(_cursorIndexOfSecondary1);
                }
                _tmpCodes.secondary1 = _tmpSecondary1;
                final String _tmpIntendedSecondary1;
                if (_cursor.isNull(_cursorIndexOfIntendedSecondary1)) {
                    _tmpIntendedSecondary1 = null;
                } else {
                    _tmpIntendedSecondary1 = _cursor.getString(_cursorIndexOfIntendedSecondary1);
                }
                _tmpCodes.intendedSecondary1 = _tmpIntendedSecondary1;
                final String _tmpSecondary2;
                if (_cursor.isNull(_cursorIndexOfSecondary2)) {
                    _tmpSecondary2 = null;
                } else {
                    _tmpSecondary2 = _cursor.getString(_cursorIndexOfSecondary2);
                }
                _tmpCodes.secondary2 = _tmpSecondary2;
                final String _tmpIntendedSecondary2;
                if (_cursor.isNull(_cursorIndexOfIntendedSecondary2)) {
                    _tmpIntendedSecondary2 = null;
                } else {
                    _tmpIntendedSecondary2 = _cursor.getString(_cursorIndexOfIntendedSecondary2);
                }
                _tmpCodes.intendedSecondary2 = _tmpIntendedSecondary2;
                final String _tmpSecondary3;
                if (_cursor.isNull(_cursorIndexOfSecondary3)) {
                    _tmpSecondary3 = null;
                } else {
                    _tmpSecondary3 = _cursor.getString(_cursorIndexOfSecondary3);
                }
                _tmpCodes.secondary3 = _tmpSecondary3;
                final String _tmpIntendedSecondary3;
                if (_cursor.isNull(_cursorIndexOfIntendedSecondary3)) {
                    _tmpIntendedSecondary3 = null;
                } else {
                    _tmpIntendedSecondary3 = _cursor.getString(_cursorIndexOfIntendedSecondary3);
                }
                _tmpCodes.intendedSecondary3 = _tmpIntendedSecondary3;
                final String _tmpSecondary4;
                if (_cursor.isNull(_cursorIndexOfSecondary4)) {
                    _tmpSecondary4 = null;
                } else {
                    _tmpSecondary4 = _cursor.getString(_cursorIndexOfSecondary4);
                }
                _tmpCodes.secondary4 = _tmpSecondary4;
                final String _tmpIntendedSecondary4;
                if (_cursor.isNull(_cursorIndexOfIntendedSecondary4)) {
                    _tmpIntendedSecondary4 = null;
                } else {
                    _tmpIntendedSecondary4 = _cursor.getString(_cursorIndexOfIntendedSecondary4);
                }
                _tmpCodes.intendedSecondary4 = _tmpIntendedSecondary4;
                final String _tmpSecondary5;
                if (_cursor.isNull(_cursorIndexOfSecondary5)) {
                    _tmpSecondary5 = null;
                } else {
                    _tmpSecondary5 = _cursor.getString(_cursorIndexOfSecondary5);
                }
                _tmpCodes.secondary5 = _tmpSecondary5;
                final String _tmpIntendedSecondary5;
                if (_cursor.isNull(_cursorIndexOfIntendedSecondary5)) {
                    _tmpIntendedSecondary5 = null;
                } else {
                    _tmpIntendedSecondary5 = _cursor.getString(_cursorIndexOfIntendedSecondary5);
                }
                _tmpCodes.intendedSecondary5 = _tmpIntendedSecondary5;
                final String _tmpCustomPrimaryName;
                if (_cursor.isNull(_cursorIndexOfCustomPrimaryName)) {
                    _tmpCustomPrimaryName = null;
                } else {
                    _tmpCustomPrimaryName = _cursor.getString(_cursorIndexOfCustomPrimaryName);
                }
                _tmpCodes.customPrimaryName = _tmpCustomPrimaryName;
                final String _tmpCustomSecondaryName1;
                if (_cursor.isNull(_cursorIndexOfCustomSecondaryName1)) {
                    _tmpCustomSecondaryName1 = null;
                } else {
                    _tmpCustomSecondaryName1 = _cursor.getString(_cursorIndexOfCustomSecondaryName1);
                }
                _tmpCodes.customSecondaryName1 = _tmpCustomSecondaryName1;
                final String _tmpCustomSecondaryName2;
                if (_cursor.isNull(_cursorIndexOfCustomSecondaryName2)) {
                    _tmpCustomSecondaryName2 = null;
                } else {
                    _tmpCustomSecondaryName2 = _cursor.getString(_cursorIndexOfCustomSecondaryName2);
                }
                _tmpCodes.customSecondaryName2 = _tmpCustomSecondaryName2;
                final String _tmpCustomSecondaryName3;
                if (_cursor.isNull(_cursorIndexOfCustomSecondaryName3)) {
                    _tmpCustomSecondaryName3 = null;
                } else {
                    _tmpCustomSecondaryName3 = _cursor.getString(_cursorIndexOfCustomSecondaryName3);
                }
                _tmpCodes.customSecondaryName3 = _tmpCustomSecondaryName3;
                final String _tmpCustomSecondaryName4;
                if (_cursor.isNull(_cursorIndexOfCustomSecondaryName4)) {
                    _tmpCustomSecondaryName4 = null;
                } else {
                    _tmpCustomSecondaryName4 = _cursor.getString(_cursorIndexOfCustomSecondaryName4);
                }
                _tmpCodes.customSecondaryName4 = _tmpCustomSecondaryName4;
                final String _tmpCustomSecondaryName5;
                if (_cursor.isNull(_cursorIndexOfCustomSecondaryName5)) {
                    _tmpCustomSecondaryName5 = null;
                } else {
                    _tmpCustomSecondaryName5 = _cursor.getString(_cursorIndexOfCustomSecondaryName5);
                }
                _tmpCodes.customSecondaryName5 = _tmpCustomSecondaryName5;
                final Lock.Location _tmpLocation;
                final Date _tmpLastEncounteredOn;
                final String _tmp_32;
                // Location is always built. Its date goes through parseDate, and the coordinates
                // are read as Double only when present, so an unknown position stays null instead
                // of 0.0.
                _tmpLocation = new Lock.Location();
                if (_cursor.isNull(_cursorIndexOfLastEncounteredOn)) {
                    _tmp_32 = null;
                } else {
                    _tmp_32 = _cursor.getString(_cursorIndexOfLastEncounteredOn);
                }
                _tmpLastEncounteredOn = DateTimeConverter.Companion.parseDate(_tmp_32);
                _tmpLocation.lastEncounteredOn = _tmpLastEncounteredOn;
                final Double _tmpLastKnownLocationLongitude;
                if (_cursor.isNull(_cursorIndexOfLastKnownLocationLongitude)) {
                    _tmpLastKnownLocationLongitude = null;
                } else {
                    _tmpLastKnownLocationLongitude = _cursor.getDouble(_cursorIndexOfLastKnownLocationLongitude);
                }
                _tmpLocation.lastKnownLocationLongitude = _tmpLastKnownLocationLongitude;
                final Double _tmpLastKnownLocationLatitude;
                if (_cursor.isNull(_cursorIndexOfLastKnownLocationLatitude)) {
                    _tmpLastKnownLocationLatitude = null;
                } else {
                    _tmpLastKnownLocationLatitude = _cursor.getDouble(_cursorIndexOfLastKnownLocationLatitude);
                }
                _tmpLocation.lastKnownLocationLatitude = _tmpLastKnownLocationLatitude;
                final Lock.Profile _tmpProfile;
                // Profile is always built; a NULL start or expiry reaches parseDate as null, the
                // same as for the other dates.
                _tmpProfile = new Lock.Profile();
                final String _tmpAccessProfile;
                if (_cursor.isNull(_cursorIndexOfAccessProfile)) {
                    _tmpAccessProfile = null;
                } else {
                    _tmpAccessProfile = _cursor.getString(_cursorIndexOfAccessProfile);
                }
                _tmpProfile.setAccessProfile(_tmpAccessProfile);
                final Date _tmpStartsOn;
                final String _tmp_33;
                if (_cursor.isNull(_cursorIndexOfStartsOn)) {
                    _tmp_33 = null;
                } else {
                    _tmp_33 = _cursor.getString(_cursorIndexOfStartsOn);
                }
                _tmpStartsOn = DateTimeConverter.Companion.parseDate(_tmp_33);
                _tmpProfile.setStartsOn(_tmpStartsOn);
                final Date _tmpExpiresOn;
                final String _tmp_34;
                if (_cursor.isNull(_cursorIndexOfExpiresOn)) {
                    _tmp_34 = null;
                } else {
                    _tmp_34 = _cursor.getString(_cursorIndexOfExpiresOn);
                }
                _tmpExpiresOn = DateTimeConverter.Companion.parseDate(_tmp_34);
                _tmpProfile.setExpiresOn(_tmpExpiresOn);
                final Lock.DeviceUpdate _tmpDeviceUpdate;
                // The device update is null only when all nine of its columns are NULL. Example: a
                // row whose only non-NULL column in this group is update_commands still yields a
                // DeviceUpdate, with null id, name, date text, note and handle and null counters.
                if (_cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfDeviceUpdateDisplayName) && _cursor.isNull(_cursorIndexOfDeviceUpdateAddedOn) && _cursor.isNull(_cursorIndexOfDeviceUpdateNote) && _cursor.isNull(_cursorIndexOfDeviceUpdateCommands) && _cursor.isNull(_cursorIndexOfHandle) && _cursor.isNull(_cursorIndexOfConfigurationCounter) && _cursor.isNull(_cursorIndexOfPrimaryPasscodeCounter) && _cursor.isNull(_cursorIndexOfSecondaryPasscodeCounter)) {
                    _tmpDeviceUpdate = null;
                } else {
                    final String _tmpDeviceId;
                    if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                        _tmpDeviceId = null;
                    } else {
                        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                    }
                    final String _tmpDisplayName;
                    if (_cursor.isNull(_cursorIndexOfDeviceUpdateDisplayName)) {
                        _tmpDisplayName = null;
                    } else {
                        _tmpDisplayName = _cursor.getString(_cursorIndexOfDeviceUpdateDisplayName);
                    }
                    // update_added_on stays a String here; unlike the other dates it is not passed
                    // through parseDate, matching the writers, which bind the getter's string
                    // directly.
                    final String _tmpAddedOn_1;
                    if (_cursor.isNull(_cursorIndexOfDeviceUpdateAddedOn)) {
                        _tmpAddedOn_1 = null;
                    } else {
                        _tmpAddedOn_1 = _cursor.getString(_cursorIndexOfDeviceUpdateAddedOn);
                    }
                    final String _tmpNote_1;
                    if (_cursor.isNull(_cursorIndexOfDeviceUpdateNote)) {
                        _tmpNote_1 = null;
                    } else {
                        _tmpNote_1 = _cursor.getString(_cursorIndexOfDeviceUpdateNote);
                    }
                    final ArrayList<String> _tmpUpdateCommands;
                    final String _tmp_35;
                    if (_cursor.isNull(_cursorIndexOfDeviceUpdateCommands)) {
                        _tmp_35 = null;
                    } else {
                        _tmp_35 = _cursor.getString(_cursorIndexOfDeviceUpdateCommands);
                    }
                    _tmpUpdateCommands = StringListConverter.toList(_tmp_35);
                    final String _tmpUpdateHandle;
                    if (_cursor.isNull(_cursorIndexOfHandle)) {
                        _tmpUpdateHandle = null;
                    } else {
                        _tmpUpdateHandle = _cursor.getString(_cursorIndexOfHandle);
                    }
                    final Lock.DeviceUpdateCounters _tmpCounters_1;
                    // The nested counters get their own all-NULL test over their three columns, so
                    // a device update can exist while its counters are null.
                    if (_cursor.isNull(_cursorIndexOfConfigurationCounter) && _cursor.isNull(_cursorIndexOfPrimaryPasscodeCounter) && _cursor.isNull(_cursorIndexOfSecondaryPasscodeCounter)) {
                        _tmpCounters_1 = null;
                    } else {
                        _tmpCounters_1 = new Lock.DeviceUpdateCounters();
                        final Integer _tmpConfigurationCounter;
                        if (_cursor.isNull(_cursorIndexOfConfigurationCounter)) {
                            _tmpConfigurationCounter = null;
                        } else {
                            _tmpConfigurationCounter = _cursor.getInt(_cursorIndexOfConfigurationCounter);
                        }
                        _tmpCounters_1.setConfigurationCounter(_tmpConfigurationCounter);
                        final Integer _tmpPrimaryPasscodeCounter;
                        if (_cursor.isNull(_cursorIndexOfPrimaryPasscodeCounter)) {
                            _tmpPrimaryPasscodeCounter = null;
                        } else {
                            _tmpPrimaryPasscodeCounter = _cursor.getInt(_cursorIndexOfPrimaryPasscodeCounter);
                        }
                        _tmpCounters_1.setPrimaryPasscodeCounter(_tmpPrimaryPasscodeCounter);
                        final Integer _tmpSecondaryPasscodeCounter;
                        if (_cursor.isNull(_cursorIndexOfSecondaryPasscodeCounter)) {
                            _tmpSecondaryPasscodeCounter = null;
                        } else {
                            _tmpSecondaryPasscodeCounter = _cursor.getInt(_cursorIndexOfSecondaryPasscodeCounter);
                        }
                        _tmpCounters_1.setSecondaryPasscodeCounter(_tmpSecondaryPasscodeCounter);
                    }
                    // DeviceUpdate is built through its constructor, with the counters passed
                    // second even though they were read last; the order here must follow that
                    // constructor.
                    _tmpDeviceUpdate = new Lock.DeviceUpdate(_tmpDeviceId, _tmpCounters_1, _tmpDisplayName, _tmpAddedOn_1, _tmpNote_1, _tmpUpdateCommands, _tmpUpdateHandle);
                }
                final Lock.GuestPermissions _tmpGuestPermissions;
                // GuestPermissions is null only when all five of its columns are NULL; one
                // non-NULL value among them builds the object.
                if (_cursor.isNull(_cursorIndexOfAccountName) && _cursor.isNull(_cursorIndexOfBluetoothUnlockPrimary) && _cursor.isNull(_cursorIndexOfCanRemoveShackle) && _cursor.isNull(_cursorIndexOfAccessCodeValue) && _cursor.isNull(_cursorIndexOfHasTempCode)) {
                    _tmpGuestPermissions = null;
                } else {
                    _tmpGuestPermissions = new Lock.GuestPermissions();
                    final String _tmpAccountName;
                    if (_cursor.isNull(_cursorIndexOfAccountName)) {
                        _tmpAccountName = null;
                    } else {
                        _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                    }
                    // Once the group exists, a NULL account_name makes this check throw and the
                    // whole read fails, so a stored guest permission needs an account name to
                    // load.
                    Intrinsics.checkNotNullParameter(_tmpAccountName, "<set-?>");
                    _tmpGuestPermissions.accountName = _tmpAccountName;
                    final Boolean _tmpBluetoothUnlockPrimary;
                    final Integer _tmp_36;
                    if (_cursor.isNull(_cursorIndexOfBluetoothUnlockPrimary)) {
                        _tmp_36 = null;
                    } else {
                        _tmp_36 = _cursor.getInt(_cursorIndexOfBluetoothUnlockPrimary);
                    }
                    if (_tmp_36 == null) {
                        _tmpBluetoothUnlockPrimary = null;
                    } else {
                        _tmpBluetoothUnlockPrimary = _tmp_36 != 0;
                    }
                    _tmpGuestPermissions.bluetoothUnlockPrimary = _tmpBluetoothUnlockPrimary;
                    final Boolean _tmpCanRemoveShackle;
                    final Integer _tmp_37;
                    if (_cursor.isNull(_cursorIndexOfCanRemoveShackle)) {
                        _tmp_37 = null;
                    } else {
                        _tmp_37 = _cursor.getInt(_cursorIndexOfCanRemoveShackle);
                    }
                    if (_tmp_37 == null) {
                        _tmpCanRemoveShackle = null;
                    } else {
                        _tmpCanRemoveShackle = _tmp_37 != 0;
                    }
                    _tmpGuestPermissions.canRemoveShackle = _tmpCanRemoveShackle;
                    final String _tmpAccessCodeValue;
                    if (_cursor.isNull(_cursorIndexOfAccessCodeValue)) {
                        _tmpAccessCodeValue = null;
                    } else {
                        _tmpAccessCodeValue = _cursor.getString(_cursorIndexOfAccessCodeValue);
                    }
                    _tmpGuestPermissions.accessCodeValue = _tmpAccessCodeValue;
                    final boolean _tmpHasTempCode;
                    final int _tmp_38;
                    // has_temp_code_permission is a non-nullable flag, so a NULL there reads as
                    // false while the two flags above keep NULL as null.
                    _tmp_38 = _cursor.getInt(_cursorIndexOfHasTempCode);
                    _tmpHasTempCode = _tmp_38 != 0;
                    _tmpGuestPermissions.hasTempCode = _tmpHasTempCode;
                }
                final Lock.DeviceStatus _tmpDeviceStatus;
                // DeviceStatus is always built; the two countdowns are nullable Integers, so a
                // missing countdown stays null instead of 0.
                _tmpDeviceStatus = new Lock.DeviceStatus();
                final Integer _tmpRelockTimeCountdown;
                if (_cursor.isNull(_cursorIndexOfRelockTimeCountdown)) {
                    _tmpRelockTimeCountdown = null;
                } else {
                    _tmpRelockTimeCountdown = _cursor.getInt(_cursorIndexOfRelockTimeCountdown);
                }
                _tmpDeviceStatus.relockTimeCountdown = _tmpRelockTimeCountdown;
                final Integer _tmpShackleRelockTimeCountdown;
                if (_cursor.isNull(_cursorIndexOfShackleRelockTimeCountdown)) {
                    _tmpShackleRelockTimeCountdown = null;
                } else {
                    _tmpShackleRelockTimeCountdown = _cursor.getInt(_cursorIndexOfShackleRelockTimeCountdown);
                }
                _tmpDeviceStatus.shackleRelockTimeCountdown = _tmpShackleRelockTimeCountdown;
                final LockStatus _tmpLockStatus;
                final int _tmp_39;
                _tmp_39 = _cursor.getInt(_cursorIndexOfLockStatus);
                // The stored integer is used directly as an index into LockStatus.values(), so it
                // must equal the constant's position; a value outside that range throws
                // ArrayIndexOutOfBoundsException. The writers store lockStatus.getValue(), so a
                // round trip needs getValue to match the position. A NULL column reads as 0, the
                // first constant.
                _tmpLockStatus = LockStatus.values()[_tmp_39];
                _tmpDeviceStatus.setLockStatus(_tmpLockStatus);
                final ShackleStatus _tmpShackleStatus;
                final int _tmp_40;
                _tmp_40 = _cursor.getInt(_cursorIndexOfShackleStatus);
                // Shackle status is converted by LockModeConverter, not by an ordinal lookup.
                _tmpShackleStatus = LockModeConverter.toShackleStatus(_tmp_40);
                _tmpDeviceStatus.setShackleStatus(_tmpShackleStatus);
                // The Lock constructor takes all 24 parts by position, so this argument order must
                // match its parameter list. Swapping two parts of the same type, such as two
                // Strings, would still compile.
                lock = new Lock(_tmpGuid, _tmpKmsId, _tmpIsBluetoothLock, _tmpName, _tmpModelID, _tmpDisplayModelId, _tmpIdentifier, _tmpNote, _tmpAddedOn, _tmpIsUpdateNeeded, _tmpIsOwner, _tmpBleUnlockMode, _tmpGuestCount, _tmpUpdateStatus, _tmpTemporaryAccessCodeWindowSeconds, _tmpSchedule, _tmpDeviceInfo, _tmpCounters, _tmpCodes, _tmpLocation, _tmpProfile, _tmpDeviceUpdate, _tmpGuestPermissions, _tmpDeviceStatus);

                _result.add(lock);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final kotlinx.coroutines.flow.Flow observeLockFlow(final String lockGuid) {
        final String _sql = "SELECT * FROM locks WHERE lock_guid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, lockGuid);
        LockFromCursor callable = new LockFromCursor(this, _statement);
        RoomDatabase db = this.database;
        // checkNotNullParameter throws when the database is null; the field is assigned once, in
        // the constructor.
        Intrinsics.checkNotNullParameter(db, "db");
        return androidx.room.CoroutinesRoom.createFlow(db, false, new String[]{"locks"}, callable);
    }

    @Override
    public final void deleteLockById(final String lockGuid) {
        this.database.assertNotSuspendingTransaction();
        final SharedSQLiteStatement _stmt = this.deleteByGuidStatement;
        // acquire hands out the statement compiled once for this SharedSQLiteStatement, or a fresh
        // one if another caller holds it; the release in the finally block makes it available
        // again.
        final SupportSQLiteStatement _statement = _stmt.acquire();
        if (lockGuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, lockGuid);
        }
        // The transaction opens only after binding. setTransactionSuccessful is reached only if
        // the delete does not throw, so a failure lets endTransaction roll the delete back.
        this.database.beginTransaction();
        try {
            _statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is released only after endTransaction, so it stays reserved until the
            // transaction has closed.
            _stmt.release(_statement);
        }
    }

    @Override
    public final void insertLock(final Lock lock) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(lock);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updateLock(final Lock lock) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(lock);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final io.reactivex.Flowable getAll() {
        final String _sql = "SELECT `starts`, `ends`, `start_hour`, `end_hour`, `monday`, `tuesday`, `wednesday`, `thursday`, `friday`, `saturday`, `sunday`, `device_info_firmware_version`, `kms_activation_code`, `ds_activation_code`, `kms_activation_date`, `time_zone`, `device_info_relock_time`, `device_info_pending_relock_time`, `is_applying_settings`, `device_info_temporary_code`, `device_info_temporary_code_expiration`, `device_info_updatableFirmwareVersion`, `device_info_battery_level`, `master_backup_code`, `NotificationsEnabled`, `pending_acks`, `is_deadbolt_with_autoRelock`, `counters_firmware`, `counters_public_config`, `counters_primary_code`, `counters_secondary_code`, `codes_primary`, `codes_primary_pending`, `codes_secondary_1`, `codes_secondary_1_pending`, `codes_secondary_2`, `codes_secondary_2_pending`, `codes_secondary_3`, `codes_secondary_3_pending`, `codes_secondary_4`, `codes_secondary_4_pending`, `codes_secondary_5`, `codes_secondary_5_pending`, `primary_name`, `secondary_name_1`, `secondary_name_2`, `secondary_name_3`, `secondary_name_4`, `secondary_name_5`, `location_last_encountered_on`, `location_last_known_location_longitude`, `location_last_known_location_latitude`, `profile_access_profile`, `profile_starts_on`, `profile_expires_on`, `device_id`, `update_display_name`, `update_added_on`, `update_note`, `update_commands`, `device_update_handle`, `counters_configuration_counter`, `counters_primary_passcode_counter`, `counters_secondary_passcode_counter`, `account_name`, `bluetooth_unlock_primary`, `canRemoveShackle`, `access_code_value`, `has_temp_code_permission`, `device_info_relock_time_countdown`, `device_info_shackle_relock_time_countdown`, `device_info_lock_status`, `device_info_shackle_status`, `locks`.`lock_guid` AS `lock_guid`, `locks`.`lock_device_identifier` AS `lock_device_identifier`, `locks`.`is_bluetooth_lock` AS `is_bluetooth_lock`, `locks`.`lock_name` AS `lock_name`, `locks`.`lock_model_id` AS `lock_model_id`, `locks`.`lock_display_model_id` AS `lock_display_model_id`, `locks`.`lock_identifier` AS `lock_identifier`, `locks`.`note` AS `note`, `locks`.`added_on` AS `added_on`, `locks`.`is_update_needed` AS `is_update_needed`, `locks`.`isOwner` AS `isOwner`, `locks`.`bleUnlockMode` AS `bleUnlockMode`, `locks`.`guestCount` AS `guestCount`, `locks`.`update_status` AS `update_status`, `locks`.`temporaryAccessCodeWindowSeconds` AS `temporaryAccessCodeWindowSeconds` FROM locks";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(
                this.database,
                new String[]{"locks"},
                new LockCursorMapper(this, _statement));
    }

    @Override
    public final io.reactivex.Single findLockById(final String lockGuid) {
        final String _sql = "SELECT * FROM locks WHERE locks.lock_guid = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (lockGuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lockGuid);
        }
        LockQueryCallable callable = new LockQueryCallable(this, _statement);
        return RxRoom.createSingle(callable);
    }

    @Override
    public final void updateDeviceUpdate(final Lock.DeviceUpdateUpdate deviceUpdateUpdate) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deviceUpdateAdapter.handle(deviceUpdateUpdate);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final io.reactivex.Completable insertLockIfMissing(final Lock lock) {
        return io.reactivex.Completable.fromCallable(new InsertLockTask(this, lock));
    }

    @Override
    public final io.reactivex.Completable upsertLock(final Lock lock) {
        return io.reactivex.Completable.fromCallable(new LockInsertTask(this, lock));
    }

    @Override
    public final io.reactivex.Single observeLockState(final Lock lock) {
        return io.reactivex.Single.fromCallable(new LockInsertCallable(this, lock));
    }

    @Override
    public final void saveLockSettings(final Lock.ProfileUpdate profileAccessUpdate) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.profileAccessUpdateAdapter.handle(profileAccessUpdate);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
