/*
 * Keeps one lock's Lock model beside its Bluetooth connection and drives the update-and-sync
 * cycle. Each signal on syncSubject saves the lock state through SyncStateFunction.
 * startFirmwareUpdate runs the firmware update, first fetching the pending update when the lock
 * has no commands, and then calls syncWorkflow. syncWorkflow clears the update, writes the update
 * commands, or sends the current counters to the server, whose answer comes back through
 * onSyncResponse into syncWorkflow(true). updateJob holds the running flow so a new one starts
 * only when none is held or the held one is disposed.
 */
package app.lock.callbacks2;

import android.content.SharedPreferences;

import app.api.ApiAction;
import app.api.model.ApiResponse;
import app.api.model.DeviceIdsRequest;
import app.eventstore.tasks.EventLoadTask;
import app.firmware.StartFirmwareUpdate;
import app.home.callbacks.MappingFunction;
import app.lock.util.AppNavigator;
import app.repository.FetchLockUpdatesFunction;
import app.lock.query.LockRepository;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.data.model.DeviceUpdateAckRequest;
import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.data.model.enums.BleUnlockType;
import com.evvelix.home.mlhome.data.model.enums.LockUpdateStatus;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.enums.TimeManagementStrategy;
import com.evvelix.mlbluetoothsdk.lockstate.MechanismOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConnectedProduct extends MLProduct {
    /**
     * Subscription of the running update flow; notifyUpdateNeeded and release dispose it.
     */
    public io.reactivex.disposables.Disposable updateJob;
    /**
     * Shared with the callbacks in this package: ApplyLockUpdateFunction replaces it, while
     * onSyncResponse, syncWorkflow and startFirmwareUpdate change it in place.
     */
    public Lock lock;
    public final String deviceGuid;
    public final LockRepository lockRepository;
    /**
     * Each Unit pushed here triggers one save of the lock through SyncStateFunction.
     */
    public final io.reactivex.subjects.PublishSubject<Unit> syncSubject;

    /**
     * Values for one command write, built in syncWorkflow from the update's handle and commands,
     * the lock's current counters and the lock GUID, then handed to LockStateFlowFactory.
     */
    public static final class CommandBatch {
        public final String handle;
        public final ArrayList<String> commands;
        public final Lock.DeviceUpdateCounters lockCounters;
        public final String deviceGUID;

        public CommandBatch(String str, ArrayList<String> arrayList, Lock.DeviceUpdateCounters counters, String str2) {
            Intrinsics.checkNotNullParameter(str2, "deviceGUID");
            this.handle = str;
            this.commands = arrayList;
            this.lockCounters = counters;
            this.deviceGUID = str2;
        }

        @Override
        public final boolean equals(Object obj) {
            // The same instance is equal at once; otherwise all four fields must match by
            // areEqual, which also treats two nulls as equal.
            if (this != obj) {
                if (!(obj instanceof CommandBatch)) {
                    return false;
                }
                CommandBatch other = (CommandBatch) obj;
                if (!Intrinsics.areEqual(this.handle, other.handle)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.commands, other.commands)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.lockCounters, other.lockCounters)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.deviceGUID, other.deviceGUID)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return (((((this.handle.hashCode() * 31) + this.commands.hashCode()) * 31) + this.lockCounters.hashCode()) * 31) + this.deviceGUID.hashCode();
        }

        @Override
        public final String toString() {
            return "CommandBatch(handle=" + this.handle + ", commands=" + this.commands + ", lockCounters=" + this.lockCounters + ", deviceGUID=" + this.deviceGUID + ")";
        }
    }

    /**
     * Maps any non-null Lock to Unit; syncWorkflow wraps the shared INSTANCE in MappingFunction to
     * turn the profile sync's output into Unit.
     */
    public static final class LockNoOpFunction extends Lambda implements Function1 {
        public static final LockNoOpFunction INSTANCE = new LockNoOpFunction(1);

        public LockNoOpFunction(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object obj) {
            Intrinsics.checkNotNullParameter((Lock) obj, "it");
            return Unit.INSTANCE;
        }
    }

    /**
     * profile may be null and is passed on as an empty string, while version and lock must be
     * non-null. An owner's lock gets RequiresTrustedTimeIfOnline, and an isOwner of null or false
     * gets RequiresTrustedTime.
     */
    public ConnectedProduct(Lock lock, String deviceGuid, String profile, Integer version, LockRepository lockRepository) {
        super(deviceGuid, profile == null ? "" : profile, version.intValue(), "NA", lockRepository, false,
                Intrinsics.areEqual(lock.isOwner, Boolean.TRUE) ? TimeManagementStrategy.RequiresTrustedTimeIfOnline
                        : TimeManagementStrategy.RequiresTrustedTime);
        Intrinsics.checkNotNullParameter(lock, "lock");
        Intrinsics.checkNotNullParameter(lockRepository, "lockRepository");
        this.lock = lock;
        this.deviceGuid = deviceGuid;
        this.lockRepository = lockRepository;
        this.syncSubject = io.reactivex.subjects.PublishSubject.create();
        // autoDisconnect is turned off and the keep-alive interval set to 5 seconds, with
        // CommandResultCallback(0) receiving keep-alive results.
        this.autoDisconnect = false;
        setKeepAliveIntervalSeconds(5);
        this.keepAliveCallback = new CommandResultCallback(0);
        // Every sync signal saves the current lock state to the repository.
        SyncStateFunction syncStateFunction = new SyncStateFunction(this);
        LockStateAdapter completableFunction = new LockStateAdapter(2, syncStateFunction);
        io.reactivex.Completable saveStream = this.syncSubject.flatMapCompletable(completableFunction).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        kotlin.jvm.functions.Function0<Unit> onComplete = () -> Unit.INSTANCE;
        // Save errors go to IgnoreErrorFunction, and completion, which release triggers, runs an
        // empty lambda.
        io.reactivex.disposables.Disposable disposable = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(saveStream, IgnoreErrorFunction.INSTANCE, onComplete);
        new io.reactivex.disposables.CompositeDisposable().add(disposable);
    }

    /**
     * Handles the server's answer to buildSyncRequest. On success the returned DeviceUpdate is
     * stored on the lock in place and in the repository's firmware status, and syncWorkflow(true)
     * runs with it. The update is set to null first when it or its device id is null, so
     * syncWorkflow then clears the update state. On failure the lock is marked UPDATE_NEEDED with
     * the error message logged, and a single Unit is emitted.
     */
    public static final io.reactivex.Observable onSyncResponse(ConnectedProduct connectedProduct, ApiResponse apiResponse) {
        io.reactivex.Observable result;
        if (apiResponse.isSuccess()) {
            Lock.DeviceUpdate deviceUpdate = (Lock.DeviceUpdate) apiResponse.getData();
            if ((deviceUpdate != null ? deviceUpdate.getDeviceId() : null) == null) {
                deviceUpdate = null;
            }
            Lock lock = connectedProduct.lock;
            lock.deviceUpdate = deviceUpdate;
            String kmsId = lock.kmsId;
            Intrinsics.checkNotNull(kmsId);
            String lockGuid = connectedProduct.lock.lockGuid;
            connectedProduct.lockRepository.updateFirmwareStatus(kmsId, lockGuid, deviceUpdate);
            result = connectedProduct.syncWorkflow(true);
        } else {
            connectedProduct.notifyUpdateNeeded(apiResponse.getErrorMessage());
            result = io.reactivex.Observable.just(Unit.INSTANCE);
        }
        return result;
    }

    /**
     * Starts the firmware update flow only when isUpdateNeeded is TRUE; null or false does
     * nothing.
     */
    public final void startFirmwareUpdate() {
        // In bootloader mode no flow is built; only autoDisconnect is turned on.
        if (this.inBootLoaderMode) {
            this.autoDisconnect = true;
            return;
        }
        Boolean bool = this.lock.isUpdateNeeded;
        Boolean bool2 = Boolean.TRUE;
        if (Intrinsics.areEqual(bool, bool2)) {
            io.reactivex.disposables.Disposable disposable = this.updateJob;
            // A held job that is not disposed only causes the "Update in progress" log below.
            if (disposable != null && disposable.isDisposed() || this.updateJob == null) {
                // Marks the lock UPDATING and saves that through syncSubject before any network or
                // Bluetooth work starts.
                if (Intrinsics.areEqual(this.lock.isUpdateNeeded, bool2)) {
                    this.lock.setUpdateStatus(LockUpdateStatus.UPDATING);
                    this.syncSubject.onNext(Unit.INSTANCE);
                }
                Lock.DeviceUpdate deviceUpdate = this.lock.deviceUpdate;
                io.reactivex.Observable updateFlow;
                // A null deviceUpdate or null commands takes the fetch branch. It runs a token
                // request, then FetchLockUpdatesFunction for this lock's GUID retried through
                // AppNavigator.retryWithDelay, then ApplyLockUpdateFunction. Any error there is
                // replaced by the current counters, and BeginSyncAfterLockFunction then runs the
                // firmware update and syncWorkflow(false).
                if ((deviceUpdate != null ? deviceUpdate.getUpdateCommands() : null) == null) {
                    MLHomeApp app = MLHomeApp.instance;
                    MLHomeApp.AppUtils.logMessage("ConnectedProduct", "Update commands are null");
                    // Fetch the pending update for this lock before syncing.
                    DeviceIdsRequest request = new DeviceIdsRequest(new String[]{this.lock.lockGuid});
                    LockRepository repository = this.lockRepository;
                    io.reactivex.Observable tokenRequest = repository.rxProvider.getToken("");
                    FetchLockUpdatesFunction fetchUpdates = new FetchLockUpdatesFunction(repository, request);
                    io.reactivex.Observable updatesRequest = tokenRequest.flatMap(new LockStateAdapter(4, fetchUpdates));
                    Intrinsics.checkNotNullExpressionValue(updatesRequest, "flatMap(...)");
                    io.reactivex.Observable retriedRequest = AppNavigator.retryWithDelay(updatesRequest, null, 1L);
                    ApplyLockUpdateFunction applyLockUpdate = new ApplyLockUpdateFunction(this);
                    io.reactivex.Observable appliedUpdate = retriedRequest.flatMap(new LockStateAdapter(0, applyLockUpdate));
                    FetchLockStateOnError fetchLockStateOnError = new FetchLockStateOnError(this);
                    LockStateAdapter errorAdapter = new LockStateAdapter(0, fetchLockStateOnError);
                    io.reactivex.Observable withFallback = appliedUpdate.onErrorResumeNext(errorAdapter);
                    BeginSyncAfterLockFunction beginSync = new BeginSyncAfterLockFunction(this);
                    updateFlow = withFallback.flatMap(new SwitchedFunction(0, beginSync));
                    Intrinsics.checkNotNull(updateFlow);
                } else {
                    // Commands are already known, so the firmware update starts at once, and
                    // syncWorkflow(false) follows through RetrySyncFunction once it completes.
                    StartFirmwareUpdate startFirmwareUpdate = new StartFirmwareUpdate(this);
                    io.reactivex.Completable deferred = io.reactivex.Completable.create(startFirmwareUpdate);
                    io.reactivex.Observable just = io.reactivex.Observable.just(Unit.INSTANCE);
                    io.reactivex.Observable sequence = deferred.andThen(just);
                    RetrySyncFunction retrySync = new RetrySyncFunction(this);
                    updateFlow = sequence.flatMap(new LockStateAdapter(0, retrySync));
                    Intrinsics.checkNotNull(updateFlow);
                }
                PostUpdateFunction postUpdate = new PostUpdateFunction(this);
                // Both branches end in PostUpdateFunction. Work is subscribed on the io scheduler
                // and results are observed on the main thread; errors go to UpdateErrorHandler,
                // and the returned Disposable becomes updateJob.
                this.updateJob = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(updateFlow.flatMap(new LockStateAdapter(0, postUpdate)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()), UpdateErrorHandler.INSTANCE, () -> Unit.INSTANCE, UnitNoopFunction.INSTANCE);
            } else {
                MLHomeApp app = MLHomeApp.instance;
                MLHomeApp.AppUtils.logMessage("ConnectedProduct", "Update in progress");
            }
        }
    }

    /**
     * Marks the lock UPDATE_NEEDED and saves it through syncSubject. It then logs str as an
     * ack-update API error; str may be null. The current job, if any, is disposed.
     */
    public final void notifyUpdateNeeded(String str) {
        this.lock.setUpdateStatus(LockUpdateStatus.UPDATE_NEEDED);
        this.syncSubject.onNext(Unit.INSTANCE);
        MLHomeApp app = MLHomeApp.instance;
        MLHomeApp.AppUtils.logApiError("ConnectedProduct", ApiAction.DEVICES_ACK_UPDATE, str);
        io.reactivex.disposables.Disposable updateJob = this.updateJob;
        if (updateJob != null) {
            // Disposing stops the running flow and lets the next startFirmwareUpdate call pass its
            // job guard.
            updateJob.dispose();
        }
    }

    /**
     * CommandResultCallback2 calls this on success; the count lives in the decryptor's preferences
     * under unlock_count1. A new value is stored only while it is below 110: a stored 108 becomes
     * 109, but a stored 109 would give 110 and is left as is. SharedPreferences.apply writes
     * asynchronously.
     */
    public final void incrementUnlockCount() {
        SharedPreferences prefs = this.lockRepository.rxProvider.getDecryptor().preferences;
        int unlockCount = prefs.getInt("unlock_count1", 0) + 1;
        if (unlockCount < 110) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("unlock_count1", unlockCount);
            editor.apply();
        }
    }

    /**
     * Saves the lock once its update commands have been applied, and a non-empty applyErrors means
     * offline mode. The changes are made on the object returned by Lock.copy$default, and that
     * object goes to lockDao.update; the lock field itself is not reassigned.
     */
    public final void storeAppliedChanges(List<String> applyErrors) {
        MLHomeApp app = MLHomeApp.instance;
        MLHomeApp.AppUtils.logMessage("ConnectedProduct", "Storing applied changes, offline mode = " + (!applyErrors.isEmpty()));
        Lock updatedLock = Lock.copy$default(this.lock, null, null, null, null, null, null, 16777215);
        boolean offline = !applyErrors.isEmpty();
        Lock.DeviceInfo deviceInfo = updatedLock.deviceInfo;
        // Offline, the update handle is appended to deviceInfo.pendingAcks, and the list is
        // created when null; with no update or no handle nothing is added.
        if (offline) {
            Lock.DeviceUpdate deviceUpdate = updatedLock.deviceUpdate;
            if (deviceUpdate != null) {
                String updateHandle = deviceUpdate.getUpdateHandle();
                if (updateHandle != null) {
                    ArrayList<String> pending = deviceInfo.pendingAcks;
                    if (pending == null) {
                        pending = new ArrayList<>();
                    }
                    pending.add(updateHandle);
                    deviceInfo.pendingAcks = pending;
                }
            }
        }
        updatedLock.deviceUpdate = null;
        Integer intendedRelockTime = deviceInfo.intendedRelockTime;
        // The intended relock time replaces the current one only when set; with intendedRelockTime
        // null and relockTime 30, relockTime stays 30.
        deviceInfo.relockTime = intendedRelockTime != null ? intendedRelockTime.intValue() : deviceInfo.relockTime;
        // Codes are promoted only for the owner. The primary keeps its value when no intended one
        // is set, but each secondary takes its intended value even when that value is null.
        if (Intrinsics.areEqual(updatedLock.isOwner, Boolean.TRUE)) {
            Lock.Codes codes = updatedLock.codes;
            codes.setPrimary(codes.intendedPrimary == null ? codes.primary : codes.intendedPrimary);
            codes.secondary1 = codes.intendedSecondary1;
            codes.secondary2 = codes.intendedSecondary2;
            codes.secondary3 = codes.intendedSecondary3;
            codes.secondary4 = codes.intendedSecondary4;
            codes.secondary5 = codes.intendedSecondary5;
        }
        updatedLock.setUpdateStatus(LockUpdateStatus.UPDATE_COMPLETE);
        this.lockRepository.lockDao.update(updatedLock);
    }

    /**
     * Chooses the next sync step from the lock's deviceUpdate and counters; onSyncResponse passes
     * z true, and RetrySyncFunction and SyncWithoutUpdateFunction pass false. Checks run in order:
     * clear the update, report the lock behind, write the commands, send counters to the server,
     * or clear the update with nothing to send.
     */
    public final io.reactivex.Observable<Unit> syncWorkflow(boolean z) {
        MLHomeApp app = MLHomeApp.instance;
        MLHomeApp.AppUtils.logMessage("ConnectedProduct", "SyncWorkflowObservable");
        Lock.DeviceUpdate deviceUpdate = this.lock.deviceUpdate;
        Lock.DeviceUpdateCounters updateCounters;
        if (deviceUpdate != null) {
            updateCounters = deviceUpdate.getCounters();
        } else {
            updateCounters = null;
        }
        Integer publicConfig = this.lock.counters.publicConfig;
        Integer primaryCode = this.lock.counters.primaryCode;
        Integer secondaryCode = this.lock.counters.secondaryCode;
        Lock.DeviceUpdateCounters deviceUpdateCounters = new Lock.DeviceUpdateCounters(publicConfig, primaryCode, secondaryCode);
        // The update's expected counters are compared with the lock's current ones; a null
        // deviceUpdate gives null, which never equals the built object, so countersMatch is false.
        boolean countersMatch = Intrinsics.areEqual(updateCounters, deviceUpdateCounters);
        LockRepository lockRepository = this.lockRepository;
        // After a server answer, an update with no device id means nothing is pending. The update
        // is cleared, the lock is marked NO_UPDATE_NEEDED with isUpdateNeeded false, the firmware
        // status is reset to null, and the lock profile is synced.
        if (z) {
            Lock.DeviceUpdate deviceUpdate2 = this.lock.deviceUpdate;
            if ((deviceUpdate2 != null ? deviceUpdate2.getDeviceId() : null) == null) {
                this.lock.deviceUpdate = null;
                this.lock.setUpdateStatus(LockUpdateStatus.NO_UPDATE_NEEDED);
                this.lock.isUpdateNeeded = Boolean.FALSE;
                String kmsId = this.lock.kmsId;
                Intrinsics.checkNotNull(kmsId);
                lockRepository.updateFirmwareStatus(kmsId, this.lock.lockGuid, null);
                io.reactivex.Observable profileSync = lockRepository.syncLockProfile(this.lock.lockGuid, this.lock);
                MappingFunction mappingFunction = new MappingFunction(1, LockNoOpFunction.INSTANCE);
                return profileSync.map(mappingFunction);
            }
        }
        io.reactivex.Observable result;
        // This check also runs only after a server answer. When isBehind reports the lock's
        // counters behind the update's, the lock is marked UPDATE_NEEDED and the flow ends with
        // one Unit.
        if (z && deviceUpdateCounters.isBehind(updateCounters)) {
            notifyUpdateNeeded(null);
            result = io.reactivex.Observable.just(Unit.INSTANCE);
        } else {
            Lock.DeviceUpdate deviceUpdate3 = this.lock.deviceUpdate;
            // Commands are written only when the update has a handle, its counters equal the
            // lock's, and the command list is non-empty. For example, lock counters (3,1,2),
            // update counters (3,1,2) and two commands give two EventLoadTask writes.
            if ((deviceUpdate3 != null ? deviceUpdate3.getUpdateHandle() : null) != null && countersMatch) {
                Lock.DeviceUpdate deviceUpdate4 = this.lock.deviceUpdate;
                if (deviceUpdate4 != null) {
                    Collection commandList = deviceUpdate4.getUpdateCommands();
                    if (commandList != null && !commandList.isEmpty()) {
                        Lock.DeviceUpdate deviceUpdate5 = this.lock.deviceUpdate;
                        Intrinsics.checkNotNull(deviceUpdate5);
                        String updateHandle = deviceUpdate5.getUpdateHandle();
                        Intrinsics.checkNotNull(updateHandle);
                        Lock.DeviceUpdate deviceUpdate6 = this.lock.deviceUpdate;
                        Intrinsics.checkNotNull(deviceUpdate6);
                        ArrayList<String> commands = deviceUpdate6.getUpdateCommands();
                        Intrinsics.checkNotNull(commands);
                        String lockGuid = this.lock.lockGuid;
                        CommandBatch commandBatch = new CommandBatch(updateHandle, commands, deviceUpdateCounters, lockGuid);
                        int capacity = kotlin.collections.CollectionsKt.collectionSizeOrDefault(commands, 10);
                        ArrayList commandWrites = new ArrayList<>(capacity);
                        for (String command : commands) {
                            EventLoadTask eventLoadTask = new EventLoadTask(this, command);
                            commandWrites.add(io.reactivex.Completable.create(eventLoadTask));
                        }
                        // Completable.merge runs the writes together and completes when all of
                        // them do, after which the Unit reaches LockStateFlowFactory with the
                        // batch; a failed write ends the flow with its error.
                        io.reactivex.Completable mergedWrites = io.reactivex.Completable.merge(commandWrites);
                        io.reactivex.Observable just = io.reactivex.Observable.just(Unit.INSTANCE);
                        io.reactivex.Observable sequence = mergedWrites.andThen(just);
                        LockStateFlowFactory lockStateFlowFactory = new LockStateFlowFactory(this, commandBatch);
                        result = sequence.flatMap(new LockStateAdapter(0, lockStateFlowFactory));
                        Intrinsics.checkNotNullExpressionValue(result, "flatMap(...)");
                        return result;
                    }
                }
            }
            Lock.DeviceUpdate deviceUpdate7 = this.lock.deviceUpdate;
            // An update with a device id that was not written, for example because of a counter
            // mismatch, an empty list or a missing handle, sends the current counters, and the
            // answer re-enters through onSyncResponse.
            if ((deviceUpdate7 != null ? deviceUpdate7.getDeviceId() : null) != null) {
                io.reactivex.Observable request = buildSyncRequest();
                final class SyncResponseHandler extends Lambda implements Function1 {
                    public SyncResponseHandler() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object p0) {
                        ApiResponse apiResponse = (ApiResponse) p0;
                        Intrinsics.checkNotNullParameter(apiResponse, "it");
                        return ConnectedProduct.onSyncResponse(ConnectedProduct.this, apiResponse);
                    }
                }
                SyncResponseHandler syncResponseHandler = new SyncResponseHandler();
                result = request.flatMap(new LockStateAdapter(0, syncResponseHandler));
                Intrinsics.checkNotNull(result);
            } else if (!countersMatch) {
                io.reactivex.Observable request2 = buildSyncRequest();
                final class SyncResponseHandler2 extends Lambda implements Function1 {
                    public SyncResponseHandler2() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object p0) {
                        ApiResponse apiResponse = (ApiResponse) p0;
                        Intrinsics.checkNotNullParameter(apiResponse, "it");
                        return ConnectedProduct.onSyncResponse(ConnectedProduct.this, apiResponse);
                    }
                }
                SyncResponseHandler2 syncResponseHandler2 = new SyncResponseHandler2();
                result = request2.flatMap(new LockStateAdapter(1, syncResponseHandler2));
                Intrinsics.checkNotNull(result);
            } else {
                // Reached only when the update has no device id but its counters match the lock's:
                // the update is cleared, NO_UPDATE_NEEDED is set, and the lock is saved through
                // lockDao directly.
                this.lock.deviceUpdate = null;
                this.lock.setUpdateStatus(LockUpdateStatus.NO_UPDATE_NEEDED);
                lockRepository.lockDao.update(this.lock);
                result = io.reactivex.Observable.just(Unit.INSTANCE);
            }
        }
        return result;
    }

    /**
     * Does nothing when BLE unlocking is disabled for this lock. A null num uses the unlock call
     * without the extra integer, otherwise num is passed along, and WriteResultCallback(0, this)
     * gets the result either way.
     */
    public final void unlockDevice(Integer num) {
        if (this.lock.bleUnlockMode == BleUnlockType.Disabled) {
            return;
        }
        if (num == null) {
            unlock(MechanismOptions.Primary, new WriteResultCallback(0, this));
        } else {
            unlock(MechanismOptions.Primary, num.intValue(), new WriteResultCallback(0, this));
        }
    }

    /**
     * Builds the ack request from the lock GUID, a null second field and the lock's current
     * counters, and returns the Observable from lockRepository.saveLockModel; syncWorkflow feeds
     * its answer into onSyncResponse.
     */
    public final io.reactivex.Observable buildSyncRequest() {
        Lock lock = this.lock;
        DeviceUpdateAckRequest request = new DeviceUpdateAckRequest(lock.lockGuid, null,
                new Lock.DeviceUpdateCounters(Integer.valueOf(lock.counters.publicConfig), Integer.valueOf(this.lock.counters.primaryCode), Integer.valueOf(this.lock.counters.secondaryCode)));
        return this.lockRepository.saveLockModel(request);
    }

    /**
     * The product leaves the app (its lock is gone from the list): a running update job is
     * disposed and the sync stream ends, so nothing more is saved for it.
     */
    public final void release() {
        if (this.updateJob != null) {
            this.updateJob.dispose();
        }
        this.syncSubject.onComplete();
    }
}
