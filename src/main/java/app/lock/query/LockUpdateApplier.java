/*
 * Once a device-update request has been answered, applies each requested change to the captured
 * Lock and emits the resulting Lock. A non-success status is logged as a DEVICES_UPDATE API error
 * and thrown as an UNKNOWN_ERROR VaultAppError carrying the server message. Otherwise the update
 * list is walked in order with an index i, dispatching on each update type's ordinal. Name, note,
 * relock time and time zone are written into the lock and saved through lockDao, and code updates
 * go to savePrimaryCode or saveSecondaryCode with the index. Ordinals 16 and 17 build modified
 * copies instead.
 */
package app.lock.query;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.data.model.enums.BleUnlockType;
import com.evvelix.home.mlhome.data.model.enums.CodeType;
import com.evvelix.home.mlhome.data.model.enums.LockUpdateStatus;
import com.evvelix.home.mlhome.data.model.enums.ResponseStatus;
import com.evvelix.home.mlhome.data.model.enums.UpdateType;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import app.api.model.ApiResponse;
import app.api.model.DeviceUpdateRequest2;
import app.api.model.VaultAppError;
import app.api.ApiAction;

public final class LockUpdateApplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final LockRepository this$0;
    public final DeviceUpdateRequest2 updates;
    public final Lock this$1;

    public LockUpdateApplier(LockRepository repo, DeviceUpdateRequest2 u, Lock l) {
        super(1);
        this.this$0 = repo;
        this.updates = u;
        this.this$1 = l;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            UpdateType type;
            int i = 0;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ApiResponse) obj, "it");
            // The numeric status is mapped to ResponseStatus; any result other than STATUS_SUCCESS
            // is logged and thrown before a single update is applied.
            ResponseStatus companion = ResponseStatus.Companion.fromInt(((ApiResponse) obj).getStatus());
            Lock lock = this.this$1;
            if (companion != ResponseStatus.STATUS_SUCCESS) {
                MLHomeApp instance = MLHomeApp.instance;
                MLHomeApp.Companion.logApiError("lock_repository", ApiAction.DEVICES_UPDATE, ((ApiResponse) obj).getMessage());
                throw new VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, ((ApiResponse) obj).getMessage(), null, 4);
            }
            io.reactivex.Observable tickObservable = LockRepository.tickObservable;
            LockRepository lockRepository = this.this$0;
            lockRepository.getClass();
            DeviceUpdateRequest2 updates = this.updates;
            Iterator it = ((Iterable) updates.getDeviceUpdates()).iterator();
            // lock2 is the value that gets emitted. It starts as the captured lock and is replaced
            // by a copy only in ordinals 16 and 17.
            Lock lock2 = lock;
            while (it.hasNext()) {
                Object next = it.next();
                // i is the position of deviceUpdate in the list and feeds the get(i) lookups and
                // the save helpers; it takes the value of i2 only at the end of the loop body.
                int i2 = i + 1;
                // i turns negative only after int overflow past Integer.MAX_VALUE entries, and
                // then this throws instead of indexing wrongly.
                if (i < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                DeviceUpdateRequest2.DeviceUpdate deviceUpdate = (DeviceUpdateRequest2.DeviceUpdate) next;
                type = deviceUpdate.getUpdateType();
                String empty = "";
                LockDao lockDao = lockRepository.lockDao;
                // The switch keys on the UpdateType ordinal, so reordering the enum constants
                // changes which branch runs; ordinals above 17 match no case and leave the lock as
                // it is.
                switch (type.ordinal()) {
                    case 0: {
                        // Entry i is the same element as deviceUpdate. A null new value is stored
                        // as an empty string, here for the name and below for the note.
                        String newValue = ((DeviceUpdateRequest2.DeviceUpdate) updates.getDeviceUpdates().get(i)).getNewValue();
                        empty = newValue == null ? empty : newValue;
                        lock.getClass();
                        lock.name = empty;
                        lockDao.updateLock(lock);
                        lock2 = lock;
                        break;
                    }
                    case 1: {
                        String newValue2 = ((DeviceUpdateRequest2.DeviceUpdate) updates.getDeviceUpdates().get(i)).getNewValue();
                        empty = newValue2 == null ? empty : newValue2;
                        lock.getClass();
                        lock.note = empty;
                        lockDao.updateLock(lock);
                        lock2 = lock;
                        break;
                    }
                    case 2: {
                        String newValue3 = ((DeviceUpdateRequest2.DeviceUpdate) updates.getDeviceUpdates().get(i)).getNewValue();
                        if (newValue3 != null) {
                            // A non-numeric value throws NumberFormatException out of invoke,
                            // while a null value skips the change but the lock is still saved.
                            int parseInt = Integer.parseInt(newValue3);
                            Lock.DeviceInfo deviceInfo = lock.deviceInfo;
                            deviceInfo.intendedRelockTime = parseInt;
                            // Only a successfully parsed relock time also sets the status
                            // UPDATE_NEEDED.
                            lock.setUpdateStatus(LockUpdateStatus.UPDATE_NEEDED);
                        }
                        lockDao.updateLock(lock);
                        lock2 = lock;
                        break;
                    }
                    // Ordinals 3 to 14 pass the whole request, a code type and the index i, so the
                    // repository helper reads entry i itself.
                    case 3:
                        lockRepository.savePrimaryCode(lock, updates, CodeType.PRIMARY_CODE, i);
                        lock2 = lock;
                        break;
                    case 4:
                        lockRepository.saveSecondaryCode(lock, updates, CodeType.PRIMARY_CODE, i);
                        // This case leaves lock2 as it was, so a copy made earlier by ordinal 16
                        // or 17 survives it.
                        break;
                    case 5:
                        lockRepository.savePrimaryCode(lock, updates, CodeType.SECONDARY_CODE_1, i);
                        lock2 = lock;
                        break;
                    case 6:
                        lockRepository.savePrimaryCode(lock, updates, CodeType.SECONDARY_CODE_2, i);
                        lock2 = lock;
                        break;
                    case 7:
                        lockRepository.savePrimaryCode(lock, updates, CodeType.SECONDARY_CODE_3, i);
                        lock2 = lock;
                        break;
                    case 8:
                        lockRepository.savePrimaryCode(lock, updates, CodeType.SECONDARY_CODE_4, i);
                        lock2 = lock;
                        break;
                    case 9:
                        lockRepository.savePrimaryCode(lock, updates, CodeType.SECONDARY_CODE_5, i);
                        lock2 = lock;
                        break;
                    case 10:
                        lockRepository.saveSecondaryCode(lock, updates, CodeType.SECONDARY_CODE_1, i);
                        lock2 = lock;
                        break;
                    case 11:
                        lockRepository.saveSecondaryCode(lock, updates, CodeType.SECONDARY_CODE_2, i);
                        lock2 = lock;
                        break;
                    case 12:
                        lockRepository.saveSecondaryCode(lock, updates, CodeType.SECONDARY_CODE_3, i);
                        lock2 = lock;
                        break;
                    case 13:
                        lockRepository.saveSecondaryCode(lock, updates, CodeType.SECONDARY_CODE_4, i);
                        lock2 = lock;
                        break;
                    case 14:
                        lockRepository.saveSecondaryCode(lock, updates, CodeType.SECONDARY_CODE_5, i);
                        lock2 = lock;
                        break;
                    case 15: {
                        Lock.DeviceInfo deviceInfo2 = lock.deviceInfo;
                        // The time zone is set to the new value as it is, including null.
                        deviceInfo2.timeZone = ((DeviceUpdateRequest2.DeviceUpdate) updates.getDeviceUpdates().get(i)).getNewValue();
                        lockDao.updateLock(lock);
                        lock2 = lock;
                        break;
                    }
                    case 16: {
                        BleUnlockType.Companion companion2 = BleUnlockType.Companion;
                        String newValue4 = deviceUpdate.getNewValue();
                        // A null value, or a number with no matching BleUnlockType, fails the
                        // checkNotNull calls; a non-number fails parseInt.
                        kotlin.jvm.internal.Intrinsics.checkNotNull(newValue4);
                        BleUnlockType fromInt = companion2.fromInt(Integer.parseInt(newValue4));
                        kotlin.jvm.internal.Intrinsics.checkNotNull(fromInt);
                        // Only the copy carries the new unlock mode. It becomes lock2 and goes to
                        // refreshLockInfo, while the captured lock keeps its old mode.
                        lock2 = lock.copy(lock.getLockGUID(), lock.kmsId, lock.isBluetoothLock, lock.name, lock.modelID, lock.displayModelID, lock.identifier, lock.note, lock.addedOn, lock.isUpdateNeeded, lock.isOwner, fromInt, lock.guestCount, lock.updateStatus, lock.temporaryAccessCodeWindowSeconds, lock.schedule, lock.deviceInfo, lock.counters, lock.codes, lock.location, lock.profile, lock.deviceUpdate, lock.guestPermissions, lock.deviceStatus);
                        lockRepository.refreshLockInfo(lock2);
                        break;
                    }
                    case 17: {
                        Lock.DeviceInfo deviceInfo3 = lock.deviceInfo;
                        String newValue5 = deviceUpdate.getNewValue();
                        // parseBoolean gives TRUE only for "true" in any letter case and FALSE for
                        // any other text; a missing value stays null.
                        Boolean parseBoolean = newValue5 != null ? Boolean.valueOf(Boolean.parseBoolean(newValue5)) : null;
                        String temporaryCode = deviceInfo3.temporaryCode;
                        Date temporaryCodeExpiration = deviceInfo3.temporaryCodeExpiration;
                        // Both temporary code fields must be non-null on the current device info,
                        // or the update fails here.
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(temporaryCode, "temporaryCode");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(temporaryCodeExpiration, "temporaryCodeExpiration");
                        // The parsed flag lands only in the copied device info, with every other
                        // field carried over, and this branch writes nothing through lockDao.
                        lock2 = lock.copy(lock.getLockGUID(), lock.kmsId, lock.isBluetoothLock, lock.name, lock.modelID, lock.displayModelID, lock.identifier, lock.note, lock.addedOn, lock.isUpdateNeeded, lock.isOwner, lock.bleUnlockMode, lock.guestCount, lock.updateStatus, lock.temporaryAccessCodeWindowSeconds, lock.schedule, deviceInfo3.copy(deviceInfo3.firmwareVersion, deviceInfo3.kmsActivationCode, deviceInfo3.dsActivationCode, deviceInfo3.kmsActivationDate, deviceInfo3.timeZone, deviceInfo3.relockTime, deviceInfo3.intendedRelockTime, deviceInfo3.isApplyingSettings, temporaryCode, temporaryCodeExpiration, deviceInfo3.updatableFirmwareVersion, deviceInfo3.batteryLevel, deviceInfo3.masterBackupCode, parseBoolean, deviceInfo3.pendingAcks, deviceInfo3.isDeadboltWithAutoRelock), lock.counters, lock.codes, lock.location, lock.profile, lock.deviceUpdate, lock.guestPermissions, lock.deviceStatus);
                        break;
                    }
                }
                i = i2;
            }
            // For ordinals [16, 0], the captured lock is emitted, because case 0 resets lock2; for
            // [0, 17], the copy holding the new flag is emitted.
            return io.reactivex.Observable.just(lock2);
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, so a VaultAppError or a parsing exception
            // keeps its type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
