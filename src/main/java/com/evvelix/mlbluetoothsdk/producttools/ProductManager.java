/*
 * Runs one product's Bluetooth session: a FIFO queue of commands, each validated at the head
 * before it is sent, with keep-alives or a disconnect chosen whenever the queue is empty. A
 * successful StartSession reads lock states, starts the lock-counter chain and calls
 * addStateChecks. That call sets the timeout baseline that nextCommand reads and schedules audit
 * upload and time management. The counter chain loads the stored lock counter, gets an audit
 * counter from cache or the web client, reads the firmware counter, then reads the audit trail and
 * stores the new index; counterFetchPending stops two chains overlapping. Factory reset requests
 * go to the deadbolt or legacy reset manager according to the memory map's product type, and
 * static relays let outside code reach private handlers.
 */
package com.evvelix.mlbluetoothsdk.producttools;


import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;


import com.evvelix.mlbluetoothsdk.Interfaces.IMLLockScannerDelegate;
import com.evvelix.mlbluetoothsdk.KindSwitchCallback;
import com.evvelix.mlbluetoothsdk.MLBluetoothSDK;
import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.MultiKindCallback;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.commands.BaseCommand;
import com.evvelix.mlbluetoothsdk.commands.Disconnect;
import com.evvelix.mlbluetoothsdk.commands.KeepAlive;
import com.evvelix.mlbluetoothsdk.commands.ReadAuditTrail;
import com.evvelix.mlbluetoothsdk.commands.ReadAuditTrailEventIndex;
import com.evvelix.mlbluetoothsdk.commands.StartSession;
import com.evvelix.mlbluetoothsdk.commands.memory.FirmwareUpdateCommand;
import com.evvelix.mlbluetoothsdk.commands.memory.WriteAuthenticatedCommand;
import com.evvelix.mlbluetoothsdk.database.LockCounterData;
import com.evvelix.mlbluetoothsdk.database.entities.LockCounter;
import com.evvelix.mlbluetoothsdk.enums.CommandType;
import com.evvelix.mlbluetoothsdk.enums.FactoryResetExceptionType;
import com.evvelix.mlbluetoothsdk.enums.MLBroadcastState;
import com.evvelix.mlbluetoothsdk.enums.MLDisconnectType;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;
import com.evvelix.mlbluetoothsdk.errors.FactoryResetException;
import com.evvelix.mlbluetoothsdk.errors.MLCommandNotAllowedError;
import com.evvelix.mlbluetoothsdk.errors.MLCommandNotAvailableError;
import com.evvelix.mlbluetoothsdk.errors.MLCouldNotStartSessionError;
import com.evvelix.mlbluetoothsdk.errors.MLHardwareDoesNotSupport;
import com.evvelix.mlbluetoothsdk.errors.MLInputIncorrectException;
import com.evvelix.mlbluetoothsdk.license.LicenseManager;
import com.evvelix.mlbluetoothsdk.lockstate.Visibility;
import com.evvelix.mlbluetoothsdk.lockstate.internal.LockStateManager;
import com.evvelix.mlbluetoothsdk.lockstate.internal.ProductReadStates;
import com.evvelix.mlbluetoothsdk.online.VESdkWebClient;
import com.evvelix.mlbluetoothsdk.online.models.AuditEventIndexResponse;
import com.evvelix.mlbluetoothsdk.utility.AsyncJob;
import com.evvelix.mlbluetoothsdk.utility.Logger;
import com.evvelix.mlbluetoothsdk.validation.LockResetType;
import com.evvelix.mlbluetoothsdk.validation.MemoryMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import com.evvelix.mlbluetoothsdk.commands.Protocol.AuditTrailSync;

public class ProductManager {

    /**
     * Full value of asleepCountdown; restartAsleepCountdown restores it, while nextCommand sets
     * one less when it disconnects an idle session.
     */
    public static final int ASLEEP_INTERVAL = 7;
    MLProduct product;
    private final ProductTimeManager timeManager;
    private final ProductAuditTrailManager auditTrailManager;
    private final ProductEncounterManager encounterManager;
    private final FirmwareManager firmwareManager;
    private final FactoryResetManager factoryResetManager;
    private final LegacyFactoryResetManager legacyFactoryResetManager;
    /**
     * The head of the queue is the current command: nextCommand peeks it to validate, and
     * popCurrentCommand removes it once it is done.
     */
    private final LinkedBlockingQueue<BaseCommand<?>> commandQueue;
    /**
     * Starts at the keep-alive interval plus one and drops by one per keep-alive sent. With a 10 s
     * interval it starts at 11, and reads fire at 9, 6, 3, 0, -3 and so on, since Java gives -3 %
     * 3 == 0.
     */
    private final AtomicInteger keepAliveCountdown;
    private final AtomicInteger asleepCountdown;
    /**
     * True while time management runs, so isSessionAlive keeps the session open; onEncounterLogged
     * clears it.
     */
    private boolean didReadAuditEntries;
    /**
     * Set only by addStateChecks and read by nextCommand to find the session timeout, so
     * addStateChecks must run before nextCommand.
     */
    private Date lastCheckTime;
    FactoryResetSync factoryReset = new FactoryResetSync();
    public MLDisconnectType sessionEndDisconnectType = MLDisconnectType.None;
    public MemoryMap memoryMap;
    public byte[] key, profile;
    public int firmwareCounter;
    public Integer firmwareVersion;
    public boolean inFirmwareUpdate;
    /**
     * Starts as a no-op. setDisconnectCallback replaces it, and completeDisconnectCallback fires
     * it once and then swaps it out.
     */
    private MLCommandCallback<String> disconnectCallback = (data, error) -> {
        //NOOP
    };
    public Integer expectedKeyIndex = 0;
    private boolean didUploadAuditEntries = false;
    /**
     * Set when ensureLockCounter starts the counter chain. It is cleared when the chain stops
     * early or by resetCounterState, and while set further chains are refused.
     */
    boolean counterFetchPending = false;
    /**
     * Filled by onWebsAuditCounter and reused by deliverAuditCounter to skip the web request;
     * resetCounterState sets it back to null.
     */
    Integer cachedAuditCounter;
    public List<MLCommandCallback<Integer>> rssiPendingCallbackList = new ArrayList<>();
    /**
     * Set by startSession and cleared in onSessionResult; while set, getCurrentCommand returns it
     * ahead of the queue.
     */
    private StartSession pendingSession;
    // The SDK the product was found through.
    MLBluetoothSDK sdk;
    // True while the asleep countdown timer runs.
    boolean countdownActive;

    /**
     * The sub-managers take this manager so they can call back into it, except the firmware
     * manager, which takes only the product.
     */
    public ProductManager(MLProduct product) {
        this.product = product;
        commandQueue = new LinkedBlockingQueue<>();
        timeManager = new ProductTimeManager(this);
        auditTrailManager = new ProductAuditTrailManager(this);
        encounterManager = new ProductEncounterManager(this);
        firmwareManager = new FirmwareManager(this.product);
        factoryResetManager = new FactoryResetManager(this);
        legacyFactoryResetManager = new LegacyFactoryResetManager(this);
        // Plus one because checkKeepAlive decrements before it tests, so the first keep-alive sees
        // the interval itself.
        keepAliveCountdown = new AtomicInteger(product.getKeepAliveIntervalSeconds() + 1);
        asleepCountdown = new AtomicInteger(ASLEEP_INTERVAL);
    }

    /**
     * Static relays give code that holds a manager reference access to private state and private
     * handlers.
     */
    public static AtomicInteger getAsleepCountdown(ProductManager manager) {
        return manager.asleepCountdown;
    }

    /**
     * Returns the value it was given, so a caller can set the flag and use it in one expression.
     */
    public static boolean setDidUploadAuditEntries(ProductManager manager, boolean didUploadAuditEntries) {
        manager.didUploadAuditEntries = didUploadAuditEntries;
        return didUploadAuditEntries;
    }

    public static void dispatchSessionResult(ProductManager manager, Runnable finishedConnect, String data, Exception error) {
        manager.onSessionResult(finishedConnect, data, error);
    }

    public static void dispatchTimeManagement(ProductManager manager) {
        manager.startTimeManagement();
    }

    public static void dispatchEncounterLogged(ProductManager manager, Date encounterDate, Exception error) {
        manager.onEncounterLogged(encounterDate, error);
    }

    public static void dispatchPolling(ProductManager manager) {
        manager.startPolling();
    }

    public static void dispatchAuditCounterResult(ProductManager manager, MLProduct lock, Integer listener, Exception error) {
        manager.onAuditCounterResult(lock, listener, error);
    }

    public static void dispatchFirmwareCounterResult(ProductManager manager, Integer listener, MLProduct lock, Integer firmwareCounter, Exception error) {
        manager.onFirmwareCounterResult(listener, lock, firmwareCounter, error);
    }

    // Last-resort callback for results nobody waits for: an error is only logged.
    public static void logEmergency(String result, Exception error) {
        if (error != null) {
            Logger.debugException(error);
        }
    }

    // Log relays for results nobody waits for, one per log level.
    public static void logWarning(String result, Exception error) {
        Logger.warn("ProductMan", result + (error == null ? "" : " " + error.getMessage()));
    }

    /**
     * Each relay appends the error message to the result when an error is present; with no error
     * only the result is logged.
     */
    public static void logVerbose(String result, Exception error) {
        Logger.log("ProductMan", result + (error == null ? "" : " " + error.getMessage()));
    }

    public static void logAlert(String result, Exception error) {
        Logger.error("ProductMan", result + (error == null ? "" : " " + error.getMessage()));
    }

    public static void logCritical(String result, Exception error) {
        Logger.error("ProductMan", result + (error == null ? "" : " " + error.getMessage()));
    }

    public static void dispatchLockCounterIndexUpdate(MLProduct lock, Integer success, Exception error) {
        updateLockCounterIndex(lock, success, error);
    }

    /**
     * Builds a new ProductManagerTimer on every call, so callers decide whether one is already
     * running.
     */
    private void startPolling() {
        new ProductManagerTimer(this).start();
    }

    private boolean isInResetDelay() {
        return factoryReset.isInFactoryResetDelay();
    }

    /**
     * Scans the whole queue, not just its head, because firmware commands can sit behind other
     * commands.
     */
    public final boolean hasPendingFirmwareCommand() {
        if (commandQueue.isEmpty()) {
            return false;
        }
        for (BaseCommand<?> command : commandQueue) {
            if (command instanceof FirmwareUpdateCommand) {
                return true;
            }
        }
        return false;
    }

    /**
     * Order matters here. During the reset delay the device is never connected; during a factory
     * reset it always is, without asking the delegate. Otherwise the scanner delegate decides from
     * the device id and the scan RSSI.
     */
    public final boolean didDiscoverDevice(IMLLockScannerDelegate scannerDelegate, ClientDevice clientDevice, ScanResult scanResult) {
        if (isInResetDelay()) {
            return false;
        }
        if (factoryReset.isInFactoryReset()) {
            return true;
        }
        return scannerDelegate.shouldConnect(clientDevice.getDeviceIdString(), scanResult.getRssi());
    }

    /**
     * Posts to the shared timer thread, and countdownActive is read there when the post runs, so
     * polling starts only if no countdown is active at that moment.
     */
    private void postAsleepCheck() {
        Handler handler = new Handler(LockStateManager.timerThreads().getLooper());

        handler.post(() -> { if (!countdownActive) startPolling(); });
    }

    /**
     * The flag is raised before the time manager starts so a keep-alive check during time
     * management keeps the session open.
     */
    private void startTimeManagement() {
        // Do time management.
        didReadAuditEntries = true;
        timeManager.performTimeManagement((encounterDate, error) -> onEncounterLogged(encounterDate, error));
    }

    /**
     * On success the delegate learns of the connection, and states, counters and the timeout
     * baseline are set up. On failure only MLCouldNotStartSessionError reaches the delegate, while
     * other errors are just logged; finishedConnect runs only on the failure path.
     */
    private void onSessionResult(Runnable finishedConnect, String data, Exception error) {
        if (error == null) {
            product.delegate.didConnect(product);
            ProductReadStates.read(product);
            ensureLockCounter(product);
            addStateChecks();
        } else {
            if (error instanceof MLCouldNotStartSessionError) {
                Logger.log("ProductMan", "StartSession FAILED - " + error.getLocalizedMessage());
                product.delegate.didFailToConnect(product, error);
            } else {
                Logger.debugException(error);
            }
            finishedConnect.run();
        }
        // Cleared on both paths so getCurrentCommand falls back to the queue head.
        pendingSession = null;
    }

    /**
     * An error is logged, but a date that came with it is still recorded; the audit flag is
     * lowered either way.
     */
    private void onEncounterLogged(Date encounterDate, Exception error) {
        if (error != null) {
            Logger.debugException(error);
        }
        if (null != encounterDate) {
            recordEncounter(encounterDate);
        }
        didReadAuditEntries = false;
    }

    /**
     * Returns false when there is no SDK context, when there is no connection, or when either
     * lookup throws.
     */
    private static boolean hasNetworkAccess() {
        try {
            Context context = MLBluetoothSDK.getMLContext();
            if (context != null) {
                if (MLBluetoothSDK.haveNetworkConnection()) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Uploading needs both network access and the EnableTelemetry licence, and the scanner
     * delegate is passed only when ReceiveAuditEvents is also licensed. Logging the encounter
     * needs telemetry but not the network.
     */
    private void recordEncounter(Date encounterDate) {
        if (hasNetworkAccess()) {
            if (LicenseManager.isCommandAllowed(CommandType.EnableTelemetry)) {
                if (LicenseManager.isCommandAllowed(CommandType.ReceiveAuditEvents)) {
                    AuditTrailSync.uploadAllAuditTrails(MLBluetoothSDK.getScannerDelegate(), new ProductManagerCommandCallback());
                } else {
                    AuditTrailSync.uploadAllAuditTrails(null, new ProductManagerCommandCallback());
                }
            }
        }
        if (LicenseManager.isCommandAllowed(CommandType.EnableTelemetry)) {
            if (null != encounterDate) {
                encounterManager.logEncounter(encounterDate, new ProductManagerCommandCallback());
            }
        }
    }

    /**
     * The argument is the timeout computed by nextCommand: lastCheckTime plus the keep-alive
     * interval. With a baseline T and 10 s, the session ends at T+10 s exactly, because before()
     * is false there. An audit read, firmware update or factory reset keeps it alive whatever the
     * time; autoDisconnect ends it whatever the time.
     */
    private boolean isSessionAlive(Date lastConnectionTime) {
        if (didReadAuditEntries || inFirmwareUpdate) {
            return true;
        }

        if (product.manager.isInFactoryReset()) {
            return true;
        } else if (product.autoDisconnect || !new Date().before(lastConnectionTime)) {
            return false;
        }

        return true;
    }

    /**
     * Returns true only for a command that may be sent now. A null command is refused without a
     * failure callback. In bootloader mode, non-session commands fail as not available.
     */
    private boolean prepareCommand(BaseCommand<?> command) {
        if (command == null) {
            return false;
        }

        if (product.inBootLoaderMode) {
            if (!isSessionCommand(command)) {
                command.fail(new MLCommandNotAvailableError());
                return false;
            }
        }

        // If factory reset cancelled, don't run firmware update command
        if (command instanceof FirmwareUpdateCommand && factoryReset.isFactoryResetCanceled()) {
            return false;
        }

        ValidationState validationState = command.isValid(product);

        if (validationState == ValidationState.Valid) {
            return true;
        }

        // Each validation state other than Valid maps to its own error passed to the command's
        // fail callback, and unknown states get a generic error.
        switch (validationState) {
            case CommandNotAllowed: {
                command.fail(new MLCommandNotAllowedError());
                break;
            }

            case HardwareDoesNotSupport: {
                command.fail(new MLHardwareDoesNotSupport());
                break;
            }

            case InputNotValid: {
                command.fail(new MLInputIncorrectException("Input failed validation"));
                break;
            }

            case Expired: {
                command.fail(new Exception("Command is Expired"));
                break;
            }

            default: {
                command.fail(new Exception("Unexpected validation error"));
                break;
            }
        }

        return false;
    }

    /**
     * Each pass looks at the queue head. Invalid heads have already been failed by prepareCommand
     * and are popped so the next head is tried. With an empty queue, a keep-alive is sent or the
     * session is disconnected, depending on isSessionAlive.
     */
    public void nextCommand() {
        Date sessionTimeOutDate = new Date(lastCheckTime.getTime() +
                (1000L * product.getKeepAliveIntervalSeconds()));

        boolean didSend = false;

        while (!didSend) {
            if (commandQueue.isEmpty()) {
                if (isSessionAlive(sessionTimeOutDate)) {
                    product.keepAlive(buildKeepAliveCallback());
                    checkKeepAlive();
                } else {
                    // Leaves the countdown one step short of full when an idle session is dropped.
                    asleepCountdown.set(ASLEEP_INTERVAL - 1);
                    product.disconnect(sessionEndDisconnectType, (data, error) -> {});
                }
            } else {
                // Uses peek, not poll: a valid command stays at the head as the current command
                // until popCurrentCommand removes it.
                didSend = prepareCommand(commandQueue.peek());
                if (didSend) {
                    Visibility.resetVisibility(product);
                } else {
                    popCurrentCommand();
                }
            }
        }
    }

    /**
     * No periodic reads in bootloader mode or during a firmware update. Otherwise every third
     * keep-alive refreshes the lock counter and the lock states.
     */
    private void checkKeepAlive() {
        if (product.inBootLoaderMode) {
            return;
        }
        if (inFirmwareUpdate) {
            return;
        }
        if (keepAliveCountdown.decrementAndGet() % 3 == 0) {
            ensureLockCounter(product);
            ProductReadStates.read(product);
        }
    }
    /**
     * With autoDisconnect set, a KindSwitchCallback with argument 2 is used; otherwise the
     * product's own keep-alive callback is used.
     */
    private MLCommandCallback<String> buildKeepAliveCallback() {
        return (product.autoDisconnect) ? new KindSwitchCallback(2) :
                product.keepAliveCallback;
    }
    public void setSdk(MLBluetoothSDK sdk) {
        this.sdk = sdk;
    }

    public void onFirmwareUpdateFinished() {
        inFirmwareUpdate = false;
    }

    /**
     * The flag is raised before handing off so isSessionAlive keeps the session during the update;
     * onFirmwareUpdateFinished lowers it.
     */
    public void doFirmwareUpdate(int startAddress) {
        inFirmwareUpdate = true;
        firmwareManager.doFirmwareUpdate(product, startAddress);
    }
    /**
     * Hands the audit counter from cache or web on to onAuditCounterResult, the next link of the
     * counter chain.
     */
    private void fetchCounterAndNotify(MLProduct lock) {
        deliverAuditCounter(lock, (count, error) -> onAuditCounterResult(lock, count, error));
    }
    public void ackFWUpdates(List<String> devicesToAcknowledge) {
        firmwareManager.acknowledgeDevice(devicesToAcknowledge);
    }
    /**
     * A cached counter answers at once with no web request.
     */
    private void deliverAuditCounter(MLProduct lock, MLCommandCallback<Integer> callback) {
        if (null != cachedAuditCounter) {
            callback.result(cachedAuditCounter, null);
        } else {
            fetchAuditCounter(lock, callback);
        }
    }

    private void fetchAuditCounter(MLProduct lock, MLCommandCallback<Integer> callback) {
        VESdkWebClient webClient = VESdkWebClient.getClient();

        webClient.getWebsAuditCounter(lock.deviceId, (result, error) -> onWebsAuditCounter(lock, callback, result, error));
    }

    /**
     * The counter starts from the stored record, a web response overrides it, and
     * lock.auditTrailIndex wins if it is larger. For example, stored 40, web 35 and lock index 50
     * give 50; no web response gives 40. The result is cached and always reported with a null
     * error.
     */
    private void onWebsAuditCounter(MLProduct lock, MLCommandCallback callback, AuditEventIndexResponse webResponse, Exception error) {
        LockCounter counterRecord = LockCounterData.lockCounterDao.getCounterForDevice(lock.deviceId);
        int i = 0;
        if (null != counterRecord) {
            i = counterRecord.auditTrailCounter;
        }
        if (null != webResponse) {
            i = webResponse.auditEventIndex;
        }
        Number resumeAuditCounterAt = lock.auditTrailIndex;
        if (null != resumeAuditCounterAt) {
            if (resumeAuditCounterAt.intValue() > i) {
                i = (lock.auditTrailIndex).intValue();
            }
        }
        int finalCount = i;
        cachedAuditCounter = Integer.valueOf(i);
        callback.result(finalCount, null);
    }

    /**
     * Does nothing while a chain is pending, in bootloader mode, or without the EnableTelemetry
     * licence. The pending flag is set before the asynchronous load so a second call cannot start
     * a second chain.
     */
    private void ensureLockCounter(MLProduct lock) {
        if (!counterFetchPending) {
            if (lock.inBootLoaderMode) {
                return;
            }
            if (LicenseManager.isCommandAllowed(CommandType.EnableTelemetry)) {
                counterFetchPending = true;
                LockCounterData.getLockCounter(this.product.deviceId, new MLCommandCallback() {
                    @Override
                    public final void result(Object object, Exception exception) {
                        onCounterSaved(exception);
                    }

                    private void onCounterSaved(Exception error) {
                        if (error == null) {
                            fetchCounterAndNotify(lock);
                        } else {
                            // A failed load ends the chain, so the flag is lowered to allow a
                            // later retry.
                            counterFetchPending = false;
                        }
                    }
                });
            }
        }
    }

    /**
     * The error is not checked; the audit counter goes straight on to the firmware counter read.
     */
    private void onAuditCounterResult(MLProduct lock, Integer listener, Exception error) {
        readFirmwareCounterFor(lock, listener);
    }

    private void readFirmwareCounterFor(MLProduct lock, Integer listener) {
        // The firmware counter read reports to a MultiKindCallback that holds this manager, the
        // audit counter and the lock.
        lock.readFirmwareCounter(new MultiKindCallback(this, listener, lock));
    }

    /**
     * On success the firmware counter is stored. A null audit counter ends the chain here;
     * otherwise the audit trail is read. An error ends the chain.
     */
    private void onFirmwareCounterResult(Integer listener, MLProduct lock, Integer firmwareCounter, Exception error) {
        if (error == null) {
            this.firmwareCounter = firmwareCounter;
            if (null == listener) {
                counterFetchPending = false;
                return;
            }
            readAuditTrail(lock, listener);
            return;
        }
        counterFetchPending = false;
    }

    /**
     * The audit trail manager gets the stored firmware counter and the audit counter, and the
     * index it returns is saved for the lock.
     */
    private void readAuditTrail(MLProduct lock, Integer listener) {
        auditTrailManager.readAndSendTrail(firmwareCounter, listener,
                (index, error) -> updateLockCounterIndex(lock, index, error));
    }

    /**
     * The stored index changes only when no error came back.
     */
    private static void updateLockCounterIndex(MLProduct lock, Integer success, Exception error) {
        if (error == null) {
            LockCounterData.updateLockCounterAuditTrailIndex(lock.deviceId, success);
        }
    }

    /**
     * Each queued command gets the same error before the queue is emptied.
     */
    public void failCommandQueue(Exception error) {
        for (BaseCommand<?> queuedCommand : commandQueue) {
            queuedCommand.fail(error);
        }
        commandQueue.clear();
    }

    /**
     * These are the only commands prepareCommand lets through while the product is in bootloader
     * mode.
     */
    private static boolean isSessionCommand(BaseCommand<?> command) {
        if (command instanceof WriteAuthenticatedCommand) {
            return true;
        } else if (command instanceof StartSession || command instanceof Disconnect || command instanceof KeepAlive) {
            return true;
        }
        return false;
    }

    public void queueCommand(BaseCommand<?> command) {
        commandQueue.add(command);
    }

    // Starts the keep alive timeout countdown
    public void addStateChecks() {
        // This time plus the keep-alive interval is the session timeout nextCommand uses.
        lastCheckTime = new Date();
        keepAliveCountdown.set(product.getKeepAliveIntervalSeconds() + 1);
        if (!product.inBootLoaderMode) {
            // Upload and time management are scheduled only while didUploadAuditEntries is false.
            // The flag is set inside the background job, just before time management starts.
            if (!didUploadAuditEntries) {
                AsyncJob.doInBackground(() -> { setDidUploadAuditEntries(this, true); startTimeManagement(); });
            }
        }
    }

    /**
     * A polling check is posted only while audit entries have not been uploaded.
     */
    public void restartAsleepCountdown() {
        asleepCountdown.set(ASLEEP_INTERVAL);
        if (!didUploadAuditEntries) {
            postAsleepCheck();
        }
    }

    public boolean isInFactoryReset() {
        return factoryReset.isInFactoryReset();
    }

    public boolean hasCommands() {
        if (commandQueue == null) {
            return false;
        }
        return !commandQueue.isEmpty();
    }

    /**
     * A pending StartSession is the current command even though it is never in the queue.
     */
    public BaseCommand<?> getCurrentCommand() {
        if (null != pendingSession) {
            return pendingSession;
        }
        return commandQueue.peek();
    }

    /**
     * Returns null on an empty queue. Popping a firmware command while the reset is cancelled
     * confirms the cancellation; an exception there is only logged.
     */
    public BaseCommand<?> popCurrentCommand() {
        BaseCommand<?> command = commandQueue.poll();
        if (command == null) {
            return null;
        }

        if (command instanceof FirmwareUpdateCommand) {
            if (factoryReset.isFactoryResetCanceled()) {
                try {
                    factoryReset.confirmCanceled();
                } catch (Exception error) {
                    Logger.debugException(error);
                }
            }
        }

        return command;
    }

    public void setDisconnectCallback(MLCommandCallback<String> disconnectCallback) {
        this.disconnectCallback = disconnectCallback;
    }

    /**
     * The current callback gets "Success" once and is then replaced by a KindSwitchCallback, so a
     * second call does not fire it again. Each command still queued is then given to
     * DisconnectConsumer.
     */
    public void completeDisconnectCallback() {
        disconnectCallback.result("Success", null);
        disconnectCallback = new KindSwitchCallback(2);
        commandQueue.forEach(new DisconnectConsumer());
    }

    /**
     * The delegate is called only on a real change, and before the field is updated, so during the
     * call product.reachability still holds the old state.
     */
    public void updateBroadcastState(MLBroadcastState newState) {
        if (this.product.reachability != newState) {
            this.product.delegate.didChangeState(this.product, newState);
            this.product.reachability = newState;
        }
    }

    /**
     * Drops queued audit commands except the head, the cached and stored counters and the lock's
     * resume index, so the next chain starts from scratch.
     */
    public final void resetCounterState() {
        clearAuditTrailCommands();
        cachedAuditCounter = null;
        counterFetchPending = false;
        product.auditTrailIndex = null;
        LockCounterData.clearLockCounter(product.deviceId);
    }

    /**
     * Needs memoryMap to be set. If the product type maps to no reset type, nothing happens and
     * the callback is never called.
     */
    public void cancelReset(MLCommandCallback<String> callback) {
        LockResetType resetType = LockResetType.forProductType(memoryMap.productType);
        if (resetType == null) {
            return;
        }
        if (resetType == LockResetType.deadbolt) {
            factoryResetManager.cancelReset(callback);
            return;
        }
        if (resetType == LockResetType.legacy) {
            legacyFactoryResetManager.cancelReset(callback);
        }
    }

    /**
     * Fails at once if no session has filled memoryMap. An unknown reset type returns without
     * calling the callback.
     */
    public void doReset(MLCommandCallback<String> callback) {
        if (memoryMap == null) {
            callback.result(null, new FactoryResetException(FactoryResetExceptionType.SessionNotInitiated, "You cannot reset a lock before a session with the lock has been initiated."));
            return;
        }

        LockResetType resetType = LockResetType.forProductType(memoryMap.productType);
        if (resetType == null) {
            return;
        }
        if (resetType == LockResetType.deadbolt) {
            factoryResetManager.startReset(callback);
            return;
        }
        if (resetType == LockResetType.legacy) {
            legacyFactoryResetManager.startFactoryReset(callback);
        }
    }

    /**
     * Both versions must be present; a missing one counts as invalid, not as a mismatch.
     */
    public final boolean firmwareValid() {
        if (product.expectedFirmwareVersion == null || product.getFirmwareVersion() == null) {
            return false;
        }
        Logger.log("Expected FW version = " + product.expectedFirmwareVersion + " actual = " + product.getFirmwareVersion());
        return Objects.equals(product.expectedFirmwareVersion, product.getFirmwareVersion());// version comparison
    }

    public void clearCommandList() {
        commandQueue.clear();
    }

    public void clearFirmwareUpdateCommands() {
        // Matches are collected first and removed in one step afterwards; any exception is only
        // logged.
        List<BaseCommand> toRemove = new ArrayList<>();
        try {
            for (BaseCommand cmd : commandQueue) {
                if (cmd instanceof FirmwareUpdateCommand) {
                    toRemove.add(cmd);
                }
            }
            commandQueue.removeAll(toRemove);
        } catch (Exception e) {
            Logger.debugException(e);
        }
    }

    public void clearAuditTrailCommands() {
        try {
            commandQueue.removeIf(this::shouldRemoveCommand);
        } catch (Exception e) {
            Logger.debugException(e);
        }
    }

    /**
     * The head is kept because nextCommand peeks rather than polls, so the head may be the command
     * already sent.
     */
    private boolean shouldRemoveCommand(BaseCommand command) {
        if (command instanceof ReadAuditTrail || command instanceof ReadAuditTrailEventIndex) {
            // Skip if this is the front command.
            if (command != commandQueue.peek()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The session command is not queued. Keeping it as pendingSession makes getCurrentCommand
     * return it until its result arrives.
     */
    public StartSession startSession(Runnable onComplete) {
        pendingSession = new StartSession((data, error) -> onSessionResult(onComplete, data, error));
        return pendingSession;
    }

    /** The app's name for {@link #dispatchSessionResult}. */
    public static void handleSessionResult(ProductManager manager, Runnable finishedConnect, String data, Exception error) {
        dispatchSessionResult(manager, finishedConnect, data, error);
    }

    /** The app's name for {@link #dispatchAuditCounterResult}. */
    public static void handleAuditCounterResult(ProductManager manager, MLProduct lock, Integer listener, Exception error) {
        dispatchAuditCounterResult(manager, lock, listener, error);
    }
}
