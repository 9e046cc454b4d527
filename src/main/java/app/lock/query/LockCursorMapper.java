/*
 * Turns the rows of a Room query over lock data into a list of Lock objects whenever it is invoked
 * as a Callable. call() runs the stored query against the DAO's database, walks the cursor row by
 * row, and reads every value by a fixed column position. Columns 0–72 fill the nested parts
 * (schedule, device info, counters, codes, location, profile, device update, guest permissions,
 * device status) and columns 73–87 fill the top-level fields. Three nested parts (schedule, device
 * update and guest permissions) become null when all of their columns are NULL. The query object
 * is kept for the mapper's whole lifetime and is released only in finalize.
 */
package app.lock.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.api.model.LockSchedule;
import app.api.model.WeekDays;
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
import java.util.TimeZone;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

/**
 * The result is a raw ArrayList of Lock. The query's projection must put each column at exactly
 * the index read below, or values land in the wrong fields.
 */
public final class LockCursorMapper implements Callable {
    /**
     * Supplies the database that the query runs against.
     */
    public final LockDaoImpl source;
    /**
     * Kept rather than released after each call, so call() can be run again with the same query
     * until this object is collected.
     */
    public final RoomSQLiteQuery roomQuery;

    public LockCursorMapper(LockDaoImpl source, RoomSQLiteQuery roomQuery) {
        this.source = source;
        this.roomQuery = roomQuery;
    }

    @Override
    public final Object call() throws Exception {
        // Room's DBUtil.query is given false, so the cursor is not copied, and null, so no
        // cancellation signal is attached.
        Cursor cursor = DBUtil.query(this.source.database, roomQuery, false, null);
        ArrayList locks;
        try {
            // Presized to the row count. An empty result gives an empty list, never null.
            locks = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Nullable text columns are checked with isNull first, so SQL NULL becomes Java
                // null instead of going through getString.
                String lockGuid = cursor.isNull(73) ? null : cursor.getString(73);
                String kmsId = cursor.isNull(74) ? null : cursor.getString(74);
                // Booleans are stored as integers, and any non-zero value means true: 1 gives true
                // and 0 gives false.
                boolean isBluetoothLock = cursor.getInt(75) != 0;
                String name = cursor.isNull(76) ? null : cursor.getString(76);
                // A NULL model column reaches ModelID.fromString as null.
                ModelID modelId = ModelID.fromString(cursor.isNull(77) ? null : cursor.getString(77));
                String displayModelId = cursor.isNull(78) ? null : cursor.getString(78);
                int identifier = cursor.getInt(79);
                String note = cursor.isNull(80) ? null : cursor.getString(80);
                String addedOnText = cursor.isNull(81) ? null : cursor.getString(81);
                TimeZone utcZone = DateTimeConverter.Companion.getUTC_ZONE();
                // The added-on time is stored as text and turned into a Date by the flexible date
                // parser.
                Date addedOn = DateTimeConverter.DateFormatUtils.INSTANCE.parseFlexibleDate(addedOnText);
                Integer flagInt;
                // Kept three-valued: NULL stays null instead of false, so an unknown flag differs
                // from a stored 0.
                if (cursor.isNull(82)) {
                    flagInt = null;
                } else {
                    flagInt = cursor.getInt(82);
                }
                Boolean flag = flagInt == null ? null : Boolean.valueOf(flagInt.intValue() != 0);
                Integer isOwnerInt;
                if(cursor.isNull(83)) {
                    isOwnerInt = null;
                } else {
                    isOwnerInt = cursor.getInt(83);
                }
                Boolean isOwner = isOwnerInt == null? null : Boolean.valueOf(isOwnerInt.intValue() != 0);
                // Boxed so that a NULL column reaches BleUnlockType.fromInt as null rather than as
                // a number.
                Integer intValue = cursor.isNull(84) ? null : cursor.getInt(84);
                BleUnlockType bleUnlockType = BleUnlockType.Companion.fromInt(intValue);
                int guestCount = cursor.getInt(85);
                // The update status is stored as an int and mapped back through the enum's
                // converter.
                LockUpdateStatus updateStatus = LockUpdateStatus.LockUpdateStatusConverter.toLockUpdateStatus(cursor.getInt(86));
                int temporaryAccessCodeWindowSeconds = cursor.getInt(87);
                // Convert weekday and schedule
                LockSchedule schedule;
                // A schedule exists only if at least one of columns 0–10 is non-NULL. If all
                // eleven are NULL, the lock gets a null schedule instead of an empty one.
                if (cursor.isNull(0) && cursor.isNull(1) && cursor.isNull(2) && cursor.isNull(3) &&
                    cursor.isNull(4) && cursor.isNull(5) && cursor.isNull(6) && cursor.isNull(7) && cursor.isNull(8) &&
                    cursor.isNull(9) && cursor.isNull(10)) {
                    schedule = null;
                } else {
                    // Columns 4–10 hold the weekday flags from Monday to Sunday, and a non-zero
                    // value enables that day.
                    WeekDays weekDays = new WeekDays();
                    weekDays.setMonday(cursor.getInt(4) != 0);
                    weekDays.setTuesday(cursor.getInt(5) != 0);
                    weekDays.setWednesday(cursor.getInt(6) != 0);
                    weekDays.setThursday(cursor.getInt(7) != 0);
                    weekDays.setFriday(cursor.getInt(8) != 0);
                    weekDays.setSaturday(cursor.getInt(9) != 0);
                    weekDays.setSunday(cursor.getInt(10) != 0);
                    schedule = new LockSchedule();
                    schedule.setStartTime(cursor.isNull(0) ? null : cursor.getString(0));
                    schedule.setEndTime(cursor.isNull(1) ? null : cursor.getString(1));
                    // The start and end hours in columns 2 and 3 are read as plain ints, next to
                    // the text start and end times in columns 0 and 1.
                    schedule.setStartHour(cursor.getInt(2));
                    schedule.setEndHour(cursor.getInt(3));
                    schedule.setWeekDays(weekDays);
                }
                // Convert deviceInfo
                Lock.DeviceInfo deviceInfo = new Lock.DeviceInfo();
                // Unlike the schedule, DeviceInfo is always built, from columns 11–26.
                deviceInfo.firmwareVersion = cursor.getInt(11);
                deviceInfo.kmsActivationCode = cursor.isNull(12) ? null : cursor.getString(12);
                deviceInfo.dsActivationCode = cursor.isNull(13) ? null : cursor.getString(13);
                // The KMS activation date is stored as text and parsed the same way as addedOn.
                deviceInfo.setKmsActivationDate(DateTimeConverter.DateFormatUtils.INSTANCE.parseFlexibleDate(cursor.isNull(14) ? null : cursor.getString(14)));
                deviceInfo.timeZone = cursor.isNull(15) ? null : cursor.getString(15);
                deviceInfo.relockTime = cursor.getInt(16);
                // Boxed so that NULL stays null, while relockTime in column 16 is a primitive int.
                deviceInfo.intendedRelockTime = cursor.isNull(17) ? null : cursor.getInt(17);
                deviceInfo.setApplyingSettings(cursor.getInt(18) != 0);
                String temporaryCode;
                if(cursor.isNull(19)) {
                    temporaryCode = null;
                } else {
                    temporaryCode = cursor.getString(19);
                }
                Intrinsics.checkNotNullParameter(temporaryCode, "<set-?>");
                deviceInfo.temporaryCode = temporaryCode;
                Date temporaryCodeExpiration = DateTimeConverter.DateFormatUtils.INSTANCE.parseFlexibleDate(cursor.isNull(20) ? null : cursor.getString(20));
                Intrinsics.checkNotNullParameter(temporaryCodeExpiration, "<set-?>");
                deviceInfo.temporaryCodeExpiration = temporaryCodeExpiration;
                // Boxed so that a missing updatable firmware version stays null.
                deviceInfo.updatableFirmwareVersion = cursor.isNull(21) ? null : cursor.getInt(21);
                deviceInfo.batteryLevel = cursor.isNull(22) ? null : cursor.getInt(22);
                deviceInfo.masterBackupCode = cursor.isNull(23) ? null : cursor.getString(23);
                Integer notificationsEnabledInt;
                if (cursor.isNull(24)) {
                    notificationsEnabledInt = null;
                } else {
                    notificationsEnabledInt = cursor.getInt(24);
                }
                deviceInfo.notificationsEnabled = notificationsEnabledInt == null ? null : Boolean.valueOf(notificationsEnabledInt.intValue() != 0);
                // Pending acknowledgements are stored as JSON text and decoded into a list of
                // strings.
                deviceInfo.pendingAcks = StringListConverter.fromJson(cursor.isNull(25) ? null : cursor.getString(25));
                deviceInfo.setDeadboltWithAutoRelock(cursor.getInt(26) != 0);
                // Convert counters
                Lock.Counters counters = new Lock.Counters();
                // Counters are always built from columns 27–30 as plain ints.
                counters.firmware = cursor.getInt(27);
                counters.publicConfig = cursor.getInt(28);
                counters.primaryCode = cursor.getInt(29);
                counters.secondaryCode = cursor.getInt(30);
                // Convert codes
                Lock.Codes codes = new Lock.Codes();
                // Columns 31–42 pair each current code with its intended value (primary, then
                // secondaries 1–5). Columns 43–48 hold the custom names for those same six slots.
                codes.setPrimary(cursor.isNull(31) ? null : cursor.getString(31));
                codes.intendedPrimary = cursor.isNull(32) ? null : cursor.getString(32);
                codes.secondary1 = cursor.isNull(33) ? null : cursor.getString(33);
                codes.intendedSecondary1 = cursor.isNull(34) ? null : cursor.getString(34);
                codes.secondary2 = cursor.isNull(35) ? null : cursor.getString(35);
                codes.intendedSecondary2 = cursor.isNull(36) ? null : cursor.getString(36);
                codes.secondary3 = cursor.isNull(37) ? null : cursor.getString(37);
                codes.intendedSecondary3 = cursor.isNull(38) ? null : cursor.getString(38);
                codes.secondary4 = cursor.isNull(39) ? null : cursor.getString(39);
                codes.intendedSecondary4 = cursor.isNull(40) ? null : cursor.getString(40);
                codes.secondary5 = cursor.isNull(41) ? null : cursor.getString(41);
                codes.intendedSecondary5 = cursor.isNull(42) ? null : cursor.getString(42);
                codes.customPrimaryName = cursor.isNull(43) ? null : cursor.getString(43);
                codes.customSecondaryName1 = cursor.isNull(44) ? null : cursor.getString(44);
                codes.customSecondaryName2 = cursor.isNull(45) ? null : cursor.getString(45);
                codes.customSecondaryName3 = cursor.isNull(46) ? null : cursor.getString(46);
                codes.customSecondaryName4 = cursor.isNull(47) ? null : cursor.getString(47);
                codes.customSecondaryName5 = cursor.isNull(48) ? null : cursor.getString(48);
                // Convert location
                Lock.Location location = new Lock.Location();
                // Location comes from columns 49–51. Longitude comes before latitude in column
                // order, so that order must match the query.
                location.setLastEncounteredOn(DateTimeConverter.DateFormatUtils.INSTANCE.parseFlexibleDate(cursor.isNull(49) ? null : cursor.getString(49)));
                location.lastKnownLocationLongitude = cursor.isNull(50) ? null : cursor.getDouble(50);
                location.lastKnownLocationLatitude = cursor.isNull(51) ? null : cursor.getDouble(51);
                // Convert profile
                Lock.Profile profile = new Lock.Profile();
                // The profile is always built from columns 52–54, and its two dates are parsed
                // from text.
                profile.setAccessProfile(cursor.isNull(52) ? null : cursor.getString(52));
                profile.setStartsOn(DateTimeConverter.DateFormatUtils.INSTANCE.parseFlexibleDate(cursor.isNull(53) ? null : cursor.getString(53)));
                profile.setExpiresOn(DateTimeConverter.DateFormatUtils.INSTANCE.parseFlexibleDate(cursor.isNull(54) ? null : cursor.getString(54)));
                // Convert deviceUpdate
                Lock.DeviceUpdate deviceUpdate;
                // The device update is null only when all of columns 55–63 are NULL. Otherwise it
                // is built even if only some of them have values.
                if (cursor.isNull(55) && cursor.isNull(56) && cursor.isNull(57) &&
                    cursor.isNull(58) && cursor.isNull(59) && cursor.isNull(60) &&
                    cursor.isNull(61) && cursor.isNull(62) && cursor.isNull(63)) {
                    deviceUpdate = null;
                } else {
                    String deviceId = cursor.isNull(55) ? null : cursor.getString(55);
                    String displayName = cursor.isNull(56) ? null : cursor.getString(56);
                    String addedOn1 = cursor.isNull(57) ? null : cursor.getString(57);
                    String note1 = cursor.isNull(58) ? null : cursor.getString(58);
                    // Update commands are stored as a JSON text list and decoded with the same
                    // converter as pendingAcks.
                    ArrayList<String> updateCommands = StringListConverter.fromJson(cursor.isNull(59) ? null : cursor.getString(59));
                    String updateHandle = cursor.isNull(60) ? null : cursor.getString(60);
                    // Convert nested counters
                    Lock.DeviceUpdateCounters deviceUpdateCounters;
                    // The nested counters are checked on their own (columns 61–63), so a device
                    // update can exist with null counters.
                    if (cursor.isNull(61) && cursor.isNull(62) && cursor.isNull(63)) {
                        deviceUpdateCounters = null;
                    } else {
                        deviceUpdateCounters = new Lock.DeviceUpdateCounters();
                        deviceUpdateCounters.setConfigurationCounter(cursor.isNull(61) ? null : cursor.getInt(61));
                        deviceUpdateCounters.setPrimaryPasscodeCounter(cursor.isNull(62) ? null : cursor.getInt(62));
                        deviceUpdateCounters.setSecondaryPasscodeCounter(cursor.isNull(63) ? null : cursor.getInt(63));
                    }
                    // The constructor order differs from the column order: the counters go second,
                    // before displayName.
                    deviceUpdate = new Lock.DeviceUpdate(
                        deviceId,
                        deviceUpdateCounters,
                        displayName,
                        addedOn1,
                        note1,
                        updateCommands,
                        updateHandle
                    );
                }
                // Convert guestPermissions
                Lock.GuestPermissions guestPermissions;
                // Guest permissions come from columns 64–68 and are null when all five of them are
                // NULL.
                if (cursor.isNull(64) && cursor.isNull(65) && cursor.isNull(66) &&
                    cursor.isNull(67) && cursor.isNull(68)) {
                    guestPermissions = null;
                } else {
                    guestPermissions = new Lock.GuestPermissions();
                    String accountName;
                    if(cursor.isNull(64)) {
                        accountName = null;
                    } else {
                        accountName = cursor.getString(64);
                    }
                    Intrinsics.checkNotNullParameter(accountName, "<set-?>");
                    guestPermissions.accountName = accountName;
                    Integer bluetoothUnlockPrimaryInt;
                    if (cursor.isNull(65)) {
                        bluetoothUnlockPrimaryInt = null;
                    } else {
                        bluetoothUnlockPrimaryInt = cursor.getInt(65);
                    }
                    // Three-valued like the other nullable flags: NULL gives null, 0 gives false
                    // and any other value gives true.
                    guestPermissions.bluetoothUnlockPrimary = bluetoothUnlockPrimaryInt == null? null : Boolean.valueOf(bluetoothUnlockPrimaryInt.intValue() != 0);
                    Integer canRemoveShackleInt;
                    if (cursor.isNull(66)) {
                        canRemoveShackleInt = null;
                    } else {
                        canRemoveShackleInt = cursor.getInt(66);
                    }
                    guestPermissions.canRemoveShackle = canRemoveShackleInt == null? null : Boolean.valueOf(canRemoveShackleInt.intValue() != 0);
                    guestPermissions.accessCodeValue = cursor.isNull(67) ? null : cursor.getString(67);
                    // Unlike the flags above, hasTempCode is a primitive, so it is read directly
                    // with getInt.
                    guestPermissions.hasTempCode = cursor.getInt(68) != 0;
                }
                // DeviceStatus
                Lock.DeviceStatus deviceStatus = new Lock.DeviceStatus();
                // Device status is always built from columns 69–72, and the two countdowns stay
                // null when their columns are NULL.
                deviceStatus.relockTimeCountdown = cursor.isNull(69) ? null : cursor.getInt(69);
                deviceStatus.shackleRelockTimeCountdown = cursor.isNull(70) ? null : cursor.getInt(70);
                int lockStatusIndex = cursor.getInt(71);
                // The lock status is stored as an enum ordinal: 0 maps to the first declared
                // LockStatus. A value outside 0 to count−1 throws ArrayIndexOutOfBoundsException
                // and ends the whole call, though the cursor is still closed.
                deviceStatus.setLockStatus(LockStatus.values()[lockStatusIndex]);
                // The shackle status is stored as an int and converted by LockModeConverter, not
                // by ordinal.
                deviceStatus.setShackleStatus(LockModeConverter.toShackleStatus(cursor.getInt(72)));
                // Create the Lock object
                locks.add(new Lock(
                    lockGuid,
                    kmsId,
                    isBluetoothLock,
                    name,
                    modelId,
                    displayModelId,
                    identifier,
                    note,
                    addedOn,
                    flag,
                    isOwner,
                    bleUnlockType,
                    guestCount,
                    updateStatus,
                    temporaryAccessCodeWindowSeconds,
                    schedule,
                    deviceInfo,
                    counters,
                    codes,
                    location,
                    profile,
                    deviceUpdate,
                    guestPermissions,
                    deviceStatus
                ));
            }
        } finally {
            // The finally block closes the cursor on both normal completion and any exception
            // thrown during mapping.
            cursor.close();
        }
        // Returned after the cursor is closed. The list holds fully built Lock objects that no
        // longer depend on the cursor.
        return locks;
    }

    @Override
    public final void finalize() {
        // This returns the RoomSQLiteQuery to Room's shared pool, and it happens only when the
        // mapper is garbage-collected.
        roomQuery.release();
    }
}
