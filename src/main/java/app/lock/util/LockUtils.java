/*
 * Static helpers that read and derive state from a Lock: its code slots and their labels, its
 * permission and relock flags, its model's feature set, firmware and schedule checks, and the
 * conversion of a Bluetooth LockState into lock and shackle statuses. There are no fields, so
 * every result depends only on the arguments and the current clock. Code-slot methods map CodeType
 * ordinals 0 to 5 to the primary code and secondary codes 1 to 5 in the same order. applyLockState
 * and withBootloaderStatus build a new device status through toLockStatus and hasFeature, then
 * return the result of Lock.copyWithDefaults.
 */
package app.lock.util;

import app.api.model.LockSchedule;
import app.api.model.MLTimeZone;

import android.content.Context;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.R;
import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.data.model.enums.CodeType;
import com.evvelix.home.mlhome.data.model.enums.LockStatus;
import com.evvelix.home.mlhome.data.model.enums.ModelID;
import com.evvelix.home.mlhome.data.model.enums.ShackleStatus;
import com.evvelix.mlbluetoothsdk.lockstate.LockState;
import com.evvelix.mlbluetoothsdk.lockstate.MechanismState;
import com.evvelix.mlbluetoothsdk.lockstate.Visibility;

import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LockUtils {
    /**
     * Returns the current (not intended) code stored in the slot for codeType, or whatever the
     * slot holds, including null.
     */
    public static final String getCode(Lock lock, CodeType codeType) {
        Intrinsics.checkNotNullParameter(lock, "lock");
        Intrinsics.checkNotNullParameter(codeType, "codeType");
        // Ordinal 0 is the primary slot and ordinals 1 to 5 are secondary slots 1 to 5; any other
        // ordinal throws NoWhenBranchMatchedException.
        switch (codeType.ordinal()) {
            case 0:
                return lock.codes.primary;
            case 1:
                return lock.codes.secondary1;
            case 2:
                return lock.codes.secondary2;
            case 3:
                return lock.codes.secondary3;
            case 4:
                return lock.codes.secondary4;
            case 5:
                return lock.codes.secondary5;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Finds which slot's intended code equals code, checking slots in CodeType declaration order.
     */
    public static final CodeType findCodeType(String code, Lock lock) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(lock, "lock");
        // The first match wins, so if the primary and secondary 2 both hold "1234", PRIMARY_CODE
        // is returned.
        for (CodeType codeType : CodeType.values()) {
            switch (codeType.ordinal()) {
                case 0:
                    if (Intrinsics.areEqual(lock.codes.intendedPrimary, code)) {
                        return CodeType.PRIMARY_CODE;
                    }
                    break;
                case 1:
                    if (Intrinsics.areEqual(lock.codes.intendedSecondary1, code)) {
                        return CodeType.SECONDARY_CODE_1;
                    }
                    break;
                case 2:
                    if (Intrinsics.areEqual(lock.codes.intendedSecondary2, code)) {
                        return CodeType.SECONDARY_CODE_2;
                    }
                    break;
                case 3:
                    if (Intrinsics.areEqual(lock.codes.intendedSecondary3, code)) {
                        return CodeType.SECONDARY_CODE_3;
                    }
                    break;
                case 4:
                    if (Intrinsics.areEqual(lock.codes.intendedSecondary4, code)) {
                        return CodeType.SECONDARY_CODE_4;
                    }
                    break;
                case 5:
                    if (Intrinsics.areEqual(lock.codes.intendedSecondary5, code)) {
                        return CodeType.SECONDARY_CODE_5;
                    }
                    break;
                default:
                    break;
            }
        }
        // Reached when no intended code matches, including when every intended slot is null.
        return null;
    }

    /**
     * Builds the display label for a slot. context is not null-checked and is dereferenced on
     * every valid ordinal.
     */
    public static final String getCodeLabel(Context context, Lock lock, CodeType codeType, boolean z) {
        Intrinsics.checkNotNullParameter(lock, "lock");
        Intrinsics.checkNotNullParameter(codeType, "codeType");
        switch (codeType.ordinal()) {
            case 0:
                String string = context.getResources().getString(R.string.PrimaryCodeLabel);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // When z is true the resource label is always returned; otherwise a custom name is
                // used only if it is non-null and not blank, so "  " falls back to the resource
                // label.
                return z ? string : (lock.codes.customPrimaryName == null || StringsKt.isBlank(lock.codes.customPrimaryName)) ? string : lock.codes.customPrimaryName;
            case 1:
                String string1 = context.getResources().getString(R.string.SecondaryCodeLabel);
                Intrinsics.checkNotNullExpressionValue(string1, "getString(...)");
                // The secondary label resource is formatted with the slot number as a string, for
                // example "2" for SECONDARY_CODE_2.
                String format = String.format(string1, Arrays.copyOf(new Object[]{"1"}, 1));
                return z ? format : (lock.codes.customSecondaryName1 == null || StringsKt.isBlank(lock.codes.customSecondaryName1)) ? format : lock.codes.customSecondaryName1;
            case 2:
                String string2 = context.getResources().getString(R.string.SecondaryCodeLabel);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                String format2 = String.format(string2, Arrays.copyOf(new Object[]{"2"}, 1));
                return z ? format2 : (lock.codes.customSecondaryName2 == null || StringsKt.isBlank(lock.codes.customSecondaryName2)) ? format2 : lock.codes.customSecondaryName2;
            case 3:
                String string3 = context.getResources().getString(R.string.SecondaryCodeLabel);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                String format3 = String.format(string3, Arrays.copyOf(new Object[]{"3"}, 1));
                return z ? format3 : (lock.codes.customSecondaryName3 == null || StringsKt.isBlank(lock.codes.customSecondaryName3)) ? format3 : lock.codes.customSecondaryName3;
            case 4:
                String string4 = context.getResources().getString(R.string.SecondaryCodeLabel);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                String format4 = String.format(string4, Arrays.copyOf(new Object[]{"4"}, 1));
                return z ? format4 : (lock.codes.customSecondaryName4 == null || StringsKt.isBlank(lock.codes.customSecondaryName4)) ? format4 : lock.codes.customSecondaryName4;
            case 5:
                String string5 = context.getResources().getString(R.string.SecondaryCodeLabel);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                String format5 = String.format(string5, Arrays.copyOf(new Object[]{"5"}, 1));
                return z ? format5 : (lock.codes.customSecondaryName5 == null || StringsKt.isBlank(lock.codes.customSecondaryName5)) ? format5 : lock.codes.customSecondaryName5;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Linear search returning the first lock whose lockGuid equals str, or null when none does or
     * the list is empty.
     */
    public static final Lock findLockById(String str, List<Lock> list) {
        Object obj;
        Intrinsics.checkNotNullParameter(list, "<this>");
        Iterator<Lock> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            // areEqual is null-safe, so a null str matches a lock whose lockGuid is also null.
            if (Intrinsics.areEqual(((Lock) obj).lockGuid, str)) {
                break;
            }
        }
        return (Lock) obj;
    }

    /**
     * True when the current code differs from the intended code for that slot, including when
     * exactly one of the two is null.
     */
    public static final boolean hasCodeChanged(Lock lock, CodeType codeType) {
        Intrinsics.checkNotNullParameter(lock, "lock");
        Intrinsics.checkNotNullParameter(codeType, "codeType");
        switch (codeType.ordinal()) {
            case 0:
                return !Intrinsics.areEqual(lock.codes.primary, lock.codes.intendedPrimary);
            case 1:
                return !Intrinsics.areEqual(lock.codes.secondary1, lock.codes.intendedSecondary1);
            case 2:
                return !Intrinsics.areEqual(lock.codes.secondary2, lock.codes.intendedSecondary2);
            case 3:
                return !Intrinsics.areEqual(lock.codes.secondary3, lock.codes.intendedSecondary3);
            case 4:
                return !Intrinsics.areEqual(lock.codes.secondary4, lock.codes.intendedSecondary4);
            case 5:
                return !Intrinsics.areEqual(lock.codes.secondary5, lock.codes.intendedSecondary5);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Owners, and locks whose isOwner is null, always get true. Only an explicit isOwner of false
     * consults the guest permission.
     */
    public static final boolean isRelockEnabled(Lock lock) {
        Boolean bool;
        Intrinsics.checkNotNullParameter(lock, "lock");
        Boolean bool2 = Boolean.FALSE;
        // For a guest, a missing permissions object or a null bluetoothUnlockPrimary defaults to
        // true.
        if (Intrinsics.areEqual(lock.isOwner, bool2)) {
            Lock.GuestPermissions guestPermissions = lock.guestPermissions;
            if (guestPermissions == null || (bool = guestPermissions.bluetoothUnlockPrimary) == null) {
                bool = Boolean.TRUE;
            }
        } else {
            bool = Boolean.TRUE;
        }
        return bool.booleanValue();
    }

    /**
     * Same owner rule as isRelockEnabled, but for a guest the value is canRemoveShackle, and a
     * missing value defaults to false rather than true.
     */
    public static final boolean isRelockPending(Lock lock) {
        Intrinsics.checkNotNullParameter(lock, "lock");
        Boolean bool = Boolean.FALSE;
        if (!Intrinsics.areEqual(lock.isOwner, bool)) {
            return true;
        }
        Lock.GuestPermissions guestPermissions = lock.guestPermissions;
        if (guestPermissions != null) {
            Boolean bool2 = guestPermissions.canRemoveShackle;
            if (bool2 != null) {
                return bool2.booleanValue();
            }
        }
        return false;
    }

    /**
     * Looks up a fixed feature list per model and reports whether feature is in it.
     */
    public static final boolean hasFeature(Lock lock, LockFeature feature) {
        Intrinsics.checkNotNullParameter(lock, "<this>");
        LockFeature[] lockFeatureArr;
        ModelID modelID = lock.modelId;
        // A null modelId fails this check before the switch runs.
        Intrinsics.checkNotNullParameter(modelID, "<this>");
        switch (modelID) {
            case INDOOR_PADLOCK:
                lockFeatureArr = new LockFeature[]{LockFeature.HAS_PRIMARY_CODE, LockFeature.HAS_DIRECTIONAL_KEYPAD, LockFeature.HAS_RELOCK_TIME, LockFeature.IS_BLUETOOTH_LOCK};
                break;
            case OUTDOOR_PADLOCK:
                lockFeatureArr = new LockFeature[]{LockFeature.HAS_PRIMARY_CODE, LockFeature.HAS_DIRECTIONAL_KEYPAD, LockFeature.HAS_RELOCK_TIME, LockFeature.IS_BLUETOOTH_LOCK};
                break;
            case PORTABLE_LOCK_BOX:
                lockFeatureArr = new LockFeature[]{LockFeature.HAS_PRIMARY_CODE, LockFeature.HAS_SECONDARY_CODES, LockFeature.HAS_REMOVABLE_SHACKLE, LockFeature.HAS_NUMERIC_KEYPAD, LockFeature.HAS_RELOCK_TIME, LockFeature.IS_BLUETOOTH_LOCK};
                break;
            case WALL_MOUNT_LOCK_BOX:
                lockFeatureArr = new LockFeature[]{LockFeature.HAS_PRIMARY_CODE, LockFeature.HAS_SECONDARY_CODES, LockFeature.HAS_NUMERIC_KEYPAD, LockFeature.HAS_RELOCK_TIME, LockFeature.IS_BLUETOOTH_LOCK};
                break;
            case HIGH_SECURITY_PADLOCK:
                lockFeatureArr = new LockFeature[]{LockFeature.HAS_PRIMARY_CODE, LockFeature.HAS_SECONDARY_CODES, LockFeature.HAS_NUMERIC_KEYPAD, LockFeature.HAS_RELOCK_TIME, LockFeature.IS_BLUETOOTH_LOCK};
                break;
            case DEADBOLT:
                lockFeatureArr = new LockFeature[]{LockFeature.HAS_PRIMARY_CODE, LockFeature.HAS_SECONDARY_CODES, LockFeature.HAS_NUMERIC_KEYPAD, LockFeature.IS_BLUETOOTH_LOCK, LockFeature.HAS_RELOCK_COMMAND};
                break;
            case RELAY:
                lockFeatureArr = new LockFeature[]{LockFeature.IS_BLUETOOTH_LOCK, LockFeature.HAS_RELOCK_TIME};
                break;
            // Models without a listed feature set get an empty array, so every feature query
            // returns false for them.
            case UNKNOWN_MECHANICAL:
            case DIALSPEED:
            case BIOMETRIC_PADLOCK:
            case UNKNOWN:
                lockFeatureArr = new LockFeature[0];
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return ArraysKt.contains(lockFeatureArr, feature);
    }

    /**
     * Requires an expiry and an expiry date strictly after the current time, so an expiry equal to
     * now counts as invalid.
     */
    public static final boolean hasValidExpiry(Lock lock) {
        Intrinsics.checkNotNullParameter(lock, "<this>");
        return lock.profile.getExpiry() != null && lock.profile.getExpiryDate().after(new Date());
    }

    public static final boolean isDeadbolt(Lock lock) {
        Intrinsics.checkNotNullParameter(lock, "<this>");
        return lock.modelId == ModelID.DEADBOLT;
    }

    /**
     * True only for a guest (isOwner exactly false) whose bluetoothUnlockPrimary is false and
     * whose canRemoveShackle is false or missing.
     */
    public static final boolean isManuallyControlled(Lock lock) {
        Intrinsics.checkNotNullParameter(lock, "<this>");
        return !isRelockEnabled(lock) && !isRelockPending(lock);
    }

    /**
     * Maps a mechanism state to a LockStatus. Both pending states map to WORKING, and Locked and
     * OpenLocked both map to LOCKED.
     */
    public static final LockStatus toLockStatus(MechanismState mechanismState) {
        if (Intrinsics.areEqual(mechanismState, MechanismState.Locked.INSTANCE)) {
            return LockStatus.LOCKED;
        }
        if (Intrinsics.areEqual(mechanismState, MechanismState.OpenLocked.INSTANCE)) {
            return LockStatus.LOCKED;
        }
        if (Intrinsics.areEqual(mechanismState, MechanismState.Open.INSTANCE)) {
            return LockStatus.OPENED;
        }
        if (Intrinsics.areEqual(mechanismState, MechanismState.PendingUnlock.INSTANCE)) {
            return LockStatus.WORKING;
        }
        if (Intrinsics.areEqual(mechanismState, MechanismState.PendingRelock.INSTANCE)) {
            return LockStatus.WORKING;
        }
        if (Intrinsics.areEqual(mechanismState, MechanismState.Unknown.INSTANCE)) {
            return LockStatus.AUTHORIZED_AWAKE_UNKNOWN;
        }
        // Unlocked is matched by type rather than by a single instance, so any Unlocked value maps
        // to UNLOCKED.
        if (mechanismState instanceof MechanismState.Unlocked) {
            return LockStatus.UNLOCKED;
        }
        // A null argument matches no branch and ends here with NoWhenBranchMatchedException.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Returns the first entry whose time zone equals the lock's deviceInfo.timeZone, or null when
     * none matches.
     */
    public static final MLTimeZone findDeviceForLock(List<MLTimeZone> list, Lock lock) {
        Object obj;
        Intrinsics.checkNotNullParameter(lock, "<this>");
        Iterator<MLTimeZone> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(lock.deviceInfo.timeZone, ((MLTimeZone) obj).getTimeZone())) {
                break;
            }
        }
        return (MLTimeZone) obj;
    }

    /**
     * A lock in BOOTLOADER status always needs an update. Otherwise it needs one only when an
     * updatable version is known and is higher than the installed one.
     */
    public static final boolean needsFirmwareUpdate(Lock lock) {
        Intrinsics.checkNotNullParameter(lock, "<this>");
        Lock.DeviceInfo deviceInfo = lock.deviceInfo;
        Integer num = deviceInfo.updatableFirmwareVersion;
        Lock.DeviceStatus deviceStatus = lock.deviceStatus;
        if (num == null) {
            return deviceStatus.lockStatus == LockStatus.BOOTLOADER;
        }
        // For example, an updatable version of 12 over an installed version of 11 gives true, and
        // equal versions give false unless the lock is in the bootloader.
        return num.intValue() > deviceInfo.firmwareVersion || deviceStatus.lockStatus == LockStatus.BOOTLOADER;
    }

    /**
     * Non-Bluetooth locks are always refused and owners are always allowed. Guests fall through to
     * the schedule checks below.
     */
    public static final boolean isAccessAllowedNow(Lock lock) {
        Intrinsics.checkNotNullParameter(lock, "<this>");
        if (!lock.isBluetoothLock) {
            return false;
        }
        if (Intrinsics.areEqual(lock.isOwner, Boolean.TRUE)) {
            return true;
        }
        // The pair holds whether the lock is currently within its schedule, plus the list of
        // restrictions that are not met.
        Pair schedulePair = ScheduleKt.getUnmetConditions(lock);
        boolean isWithinSchedule = ((Boolean) schedulePair.getFirst()).booleanValue();
        List shackleStatus = (List) schedulePair.getSecond();
        if (isWithinSchedule) {
            return true;
        }
        // An ended schedule or a wrong weekday refuses access outright, before the start-time and
        // hour checks are considered.
        if (shackleStatus.contains(ScheduleRestriction.HAS_ENDED)) {
            return false;
        }
        if (shackleStatus.contains(ScheduleRestriction.DAY_OF_WEEK)) {
            return false;
        }
        ZonedDateTime now = ZonedDateTime.now();
        LockSchedule lockSchedule = lock.schedule;
        if (shackleStatus.contains(ScheduleRestriction.HAS_NOT_STARTED)) {
            // The not-started case requires a schedule and throws if lock.schedule is null.
            Intrinsics.checkNotNull(lockSchedule);
            // Access opens five minutes before the scheduled start.
            return ZonedDateTime.parse(lockSchedule.getStartDateTime()).minusMinutes(5L).isBefore(now);
        } else if (!shackleStatus.contains(ScheduleRestriction.HOUR_OF_DAY)) {
            // Refuses access when the only unmet restrictions are ones not handled above.
            return false;
        } else {
            // With no schedule, the bounds default to hours 0 and 24. Both bounds are exclusive:
            // with a start of 9 and an end of 17, hour 9 gives false, 10 gives true and 17 gives
            // false. The final return is false whenever it is reached.
            int hour = now.getHour();
            if ((lockSchedule != null ? lockSchedule.getStartHour() : 0) < hour) {
                return hour < (lockSchedule != null ? lockSchedule.getEndHour() : 24);
            }
            return (lockSchedule != null ? lockSchedule.getStartHour() : 0) < hour;
        }
    }

    /**
     * Deadbolts get no delay; every other model gets 240.
     */
    public static final long getRelockDelay(Lock lock) {
        Intrinsics.checkNotNullParameter(lock, "<this>");
        return isDeadbolt(lock) ? 0L : 240;
    }

    public static final long getTotalRelockTime(Lock lock) {
        Intrinsics.checkNotNullParameter(lock, "<this>");
        // The window is divided by 60 with integer division, so a 150-second window adds 2, and a
        // non-deadbolt lock then totals 242.
        return getRelockDelay(lock) + (lock.temporaryAccessCodeWindowSeconds / 60);
    }

    /**
     * Marks the lock as in the bootloader. The shackle status also becomes BOOTLOADER only for
     * models with a removable shackle; otherwise it becomes AUTHORIZED_NOT_FOUND. lock is not
     * null-checked here.
     */
    public static final Lock withBootloaderStatus(Lock lock) {
        LockStatus lockStatus = LockStatus.BOOTLOADER;
        ShackleStatus shackleStatus = hasFeature(lock, LockFeature.HAS_REMOVABLE_SHACKLE) ? ShackleStatus.BOOTLOADER : ShackleStatus.AUTHORIZED_NOT_FOUND;
        return Lock.copyWithDefaults(lock, null, null, null, null, null, Lock.DeviceStatus.copyWithDefaults(lock.deviceStatus, lockStatus, shackleStatus, 3), 8388607);
    }

    /**
     * Logs the primary, secondary and visibility states, then derives a device status from them
     * and returns a lock built with that status.
     */
    public static final Lock applyLockState(Lock lock, LockState lockState) {
        Intrinsics.checkNotNullParameter(lockState, "lockState");
        MLHomeApp app = MLHomeApp.instance;
        MechanismState primary = lockState.getPrimary();
        MechanismState secondary = lockState.getSecondary();
        Visibility visibility = lockState.getVisibility();
        MLHomeApp.Companion.logMessage("LockState", primary + " " + secondary + " " + visibility);
        // The current device status is the starting point, so for visibilities other than Visible
        // and Unknown the statuses pass through unchanged.
        Lock.DeviceStatus deviceStatus = Lock.DeviceStatus.copyWithDefaults(lock.deviceStatus, (LockStatus) null, (ShackleStatus) null, 15);
        switch (lockState.getVisibility()) {
            case Visible:
                // The primary mechanism sets both the lock status and the relock countdown.
                deviceStatus.setLockStatus(toLockStatus(lockState.getPrimary()));
                deviceStatus.relockTimeCountdown = lockState.getPrimary().countdown();
                if (hasFeature(lock, LockFeature.HAS_REMOVABLE_SHACKLE)) {
                    LockStatus lockStatus = toLockStatus(lockState.getSecondary());
                    int value = lockStatus.getValue();
                    ShackleStatus[] values = ShackleStatus.values();
                    // The shackle's LockStatus value is used as an index into ShackleStatus, so
                    // both enums must keep matching orders for values 0 to 9. Values outside that
                    // range become AUTHORIZED_AWAKE_UNKNOWN.
                    deviceStatus.setShackleStatus(value >= 0 && value < 10 ? values[lockStatus.getValue()] : ShackleStatus.AUTHORIZED_AWAKE_UNKNOWN);
                    deviceStatus.shackleRelockTimeCountdown = lockState.getSecondary().countdown();
                }
                break;
            case Unknown:
                // When visibility is unknown, the lock and the shackle are both reported as not
                // found, whatever the model.
                deviceStatus.setLockStatus(LockStatus.AUTHORIZED_NOT_FOUND);
                deviceStatus.setShackleStatus(ShackleStatus.AUTHORIZED_NOT_FOUND);
                break;
            default:
                break;
        }
        return Lock.copyWithDefaults(lock, null, null, null, null, null, deviceStatus, 8388607);
    }

    /** The lock card's name for needsFirmwareUpdate. */
    public static final boolean hasFirmwareUpdate(Lock lock) {
        // Gives the same result as needsFirmwareUpdate, including the bootloader case.
        return needsFirmwareUpdate(lock);
    }

    /** The guest list's name for {@link #findLockById(String, List)}. */
    public static final Lock findLock(String str, List<Lock> list) {
        // Same first-match and null rules as findLockById.
        return findLockById(str, list);
    }
}
