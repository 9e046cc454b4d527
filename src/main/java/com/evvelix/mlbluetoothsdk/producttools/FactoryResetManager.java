/*
 * Runs a product factory reset as a chain of asynchronous steps. startReset checks SDK
 * initialization, the phone battery and, when the product's memory map offers a battery read, the
 * lock battery, then asks the web client for the reset command list. The commands are written to
 * the product one index at a time, and each completion re-enters through the static dispatch
 * methods with the index just sent. The last one triggers a disconnect and an acknowledgement to
 * the web service, which is retried on network errors. Progress, cancellation and failure live in
 * the FactoryResetSync stored on the ProductManager. The update and send handlers consult it, and
 * so does cancelReset.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.KindSwitchCallback;
import com.evvelix.mlbluetoothsdk.MLBluetoothSDK;
import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.commands.memory.FirmwareUpdateCommand;
import com.evvelix.mlbluetoothsdk.enums.CommandType;
import com.evvelix.mlbluetoothsdk.enums.FactoryResetExceptionType;
import com.evvelix.mlbluetoothsdk.enums.MLDisconnectType;
import com.evvelix.mlbluetoothsdk.errors.FactoryResetException;
import com.evvelix.mlbluetoothsdk.errors.MLSDKNotInitializedException;
import com.evvelix.mlbluetoothsdk.models.MLBatteryLevelModel;
import com.evvelix.mlbluetoothsdk.online.VESdkWebClient;
import com.evvelix.mlbluetoothsdk.online.enums.UpdateType;
import com.evvelix.mlbluetoothsdk.online.models.FirmwareCommand;
import com.evvelix.mlbluetoothsdk.online.models.UpdateCommandResponse;
import com.evvelix.mlbluetoothsdk.utility.Logger;

import java.io.IOException;

import com.evvelix.mlbluetoothsdk.commands.Protocol.MixedUtilityAction;

/**
 * Handles Factory Reset Logic
 */

public class FactoryResetManager {

    // Flow counters updated throughout the class; several branches depend on their parity.
    private static int stateCounter;
    private static int stateIndex;
    /**
     * Checks that the phone battery is high enough before a reset starts; created once per
     * manager.
     */
    private final PhoneBatteryTool phoneBatteryTool;
    /**
     * Supplies the product being reset, its memory map, and the FactoryResetSync that every step
     * of one reset reads and updates.
     */
    private final ProductManager productManager;

    static {
        int seed = ~110 + (110 << 1);
        stateIndex = seed % 128;
        if (seed % 2 == 0) {
            int unused = 94 / 0;
        }
    }

    /**
     * Constructor to pass Product and Product properties to Factory Reset Manager.
     *
     * @param productManager Product Manager holding the product to reset
     */
    public FactoryResetManager(ProductManager productManager) {
        this.phoneBatteryTool = new PhoneBatteryTool();
        this.productManager = productManager;
    }

    private static void storeStatus(String invalid, Exception ignored) {
        int current = stateCounter;
        int masked = current & 0x47;
        int merged = -(-(current | 0x47));
        stateIndex = ((masked & merged) + (merged | masked)) % 128;
    }

    // Always true, so the firmware version null check in fetchResetUpdate is skipped.
    private static boolean deviceDiscovered = true;

    /**
     * Starts a factory reset.
     * This method checks if the SDK is initialized, then if the phone has sufficient battery and,
     * when the product supports it, the lock battery level, and then requests the reset commands.
     *
     * @param mlCommandCallback The callback receiving the result or any error.
     */
    public final void startReset(MLCommandCallback<String> mlCommandCallback) {
        // Replaced on every call, so a new start discards the previous sync state. It is installed
        // before any check, so even a start rejected below replaces it.
        productManager.factoryReset = new FactoryResetSync(mlCommandCallback);

        // A null context means the SDK has not been initialized; the phone battery check below
        // needs that context.
        if (MLBluetoothSDK.getMLContext() == null) {
            mlCommandCallback.result(null, new MLSDKNotInitializedException());
            int current = stateIndex;
            int masked = current & 0x41;
            int merged = current ^ 0x41 | masked;
            stateCounter = ((masked & merged) + (merged | masked)) % 128;
            return;
        }
        if (!this.phoneBatteryTool.isPhoneBatteryAtMinimum(MLBluetoothSDK.getMLContext())) {
            mlCommandCallback.result(null, new FactoryResetException(FactoryResetExceptionType.PhoneBatteryLow));
            int next = stateIndex + 79;
            stateCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return;
        }
        // Only products whose memory map lists ReadBatteryLevel get the lock battery check. The
        // read is asynchronous with index 0, so the reset continues from the callback passed here
        // rather than from this method.
        if (productManager.memoryMap.hasCommand(CommandType.ReadBatteryLevel)) {
            int current = stateCounter;
            int masked = current & 0x71;
            int merged = -(-(current | 0x71));
            int next = (masked & merged) + (merged | masked);
            stateIndex = next % 128;
            if (next % 2 == 0) {
                productManager.product.readBatteryLevel(new FactoryResetDispatchCallback(this, mlCommandCallback, 0));
                throw null;
            }
            productManager.product.readBatteryLevel(new LegacyFactoryResetDispatchCallback(this, mlCommandCallback, 0));
            return;
        }
        // Without a lock battery reading, the command list is requested immediately.
        fetchResetUpdate(mlCommandCallback);
        int current = stateCounter;
        stateIndex = ((current ^ 7) + ((current & 7) << 1)) % 128;
    }

    /**
     * Cancels the factory reset in progress.
     * If there is no factory reset in progress, the listener receives an error.
     *
     * @param cancelListener callback receiving the result of the cancel request
     */
    public final void cancelReset(MLCommandCallback<String> cancelListener) {
        int step = stateIndex + 32;
        stateCounter = (~step + (step << 1)) % 128;

        // Only a reset the sync reports as in progress can be canceled; otherwise the listener
        // gets a plain Exception and nothing else changes.
        if (!productManager.factoryReset.isInFactoryReset()) {
            cancelListener.result(null, new Exception("No Reset to Cancel!"));
            int current = stateCounter;
            stateIndex = ((current ^ 0xb) + ((current & 0xb) << 1)) % 128;
            return;
        }
        // The running steps observe the cancel through isFactoryResetCanceled in handleUpdateData
        // and handleSendResult, which then call confirmCanceled.
        productManager.factoryReset.tryCancel(cancelListener);
        int current = stateCounter;
        int next = ((current | 0x11) << 1) - (current ^ 0x11);
        stateIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Reads the product's device id and firmware version and requests the FactoryReset command
     * list for them; the response is handed to handleUpdateData through the lambda. Any exception
     * while reading the product is logged and passed to the callback unchanged, which ends the
     * reset.
     */
    private void fetchResetUpdate(MLCommandCallback<String> callback) {
        int current = stateIndex;
        int flipped = current ^ 0x69;
        int next = ((current & 0x69 | flipped) << 1) - flipped;
        stateCounter = next % 128;
        int parity = next % 2;
        String productDeviceId;
        Integer firmwareVersion;
        boolean discovered;
        try {
            MLProduct product = this.productManager.product;
            if (parity == 0) {
                productDeviceId = product.deviceId;
                firmwareVersion = product.getFirmwareVersion();
                discovered = deviceDiscovered;
            } else {
                String unusedDeviceId = product.deviceId;
                product.getFirmwareVersion();
                throw null;
            }
        } catch (Exception e) {
            Logger.debugException(e);
            callback.result(null, e);
            return;
        }
        if (!discovered) {
            stateIndex = (stateCounter + 45) % 128;
            if (firmwareVersion == null) {
                throw new AssertionError();
            }
        }
        int index = stateIndex;
        int doubled = (index ^ 0x51 | index & 0x51) << 1;
        int negated = -(~index & 0x51 | index & ~0x51);
        int mixed = ((doubled & negated) + (negated | doubled)) % 128;
        stateCounter = mixed;
        int shared = mixed & 0x13;
        int rest = ~shared & (mixed | 0x13);
        int carry = -(-(shared << 1));
        int sum = (rest & carry) + (carry | rest);
        stateIndex = sum % 128;
        int sumParity = sum % 2;
        VESdkWebClient client = VESdkWebClient.getClient();
        if (sumParity == 0) {
            client.getUpdateData(productDeviceId, this.productManager.product.getFirmwareVersion().intValue(), UpdateType.FactoryReset, (updateCommandResponse, exc) -> handleUpdateData(callback, updateCommandResponse, exc));
            throw null;
        }
        // The firmware version is read again here and unboxed with intValue outside the try block,
        // so a null version throws a NullPointerException from this method instead of reaching the
        // callback.
        client.getUpdateData(productDeviceId, this.productManager.product.getFirmwareVersion().intValue(), UpdateType.FactoryReset, (updateCommandResponse, exc) -> handleUpdateData(callback, updateCommandResponse, exc));
    }

    /**
     * Handles the web service's answer to acknowledgeReset. Success is decided by exc alone: null
     * reports "SUCCESS". An IOException is retried while attempt is below maxAttempts. Any other
     * error, or an IOException once attempts run out, ends in an AcknowledgementError carrying the
     * exception message.
     */
    private void retryAcknowledge(int attempt, int maxAttempts, long retryDelay, MLCommandCallback mlCommandCallback, Boolean result, Exception exc) {
        int current = stateIndex;
        int mixed = ((current & 0x5b) + (current | 0x5b)) % 128;
        stateCounter = mixed;
        if (exc != null) {
            stateIndex = (((mixed | 0x49) << 1) - (mixed ^ 0x49)) % 128;
            Logger.debugException(exc);
            if (exc instanceof IOException) {
                int index = stateIndex;
                int shared = index & 0x3f;
                int doubled = (index ^ 0x3f | shared) << 1;
                int negated = -((index | 0x3f) & ~shared);
                int next = (doubled & negated) + (negated | doubled);
                stateCounter = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                if (attempt < maxAttempts) {
                    int low = attempt & 1;
                    // low + (attempt ^ 1 | low) equals attempt + 1. Attempt 0 gives 0 + 1 = 1,
                    // attempt 1 gives 1 + 1 = 2, and attempt 2 gives 0 + 3 = 3.
                    int nextAttempt = low + (attempt ^ 1 | low);
                    try {
                        // The wait grows linearly with the attempt: with retryDelay 500 the first
                        // retry sleeps 500 ms and the second 1000 ms. The sleep blocks the thread
                        // that delivered the answer.
                        Thread.sleep(retryDelay * nextAttempt);
                        stateIndex = (stateCounter + 101) % 128;
                    } catch (InterruptedException e) {
                        // An interruption only prints the trace; the retry below still runs.
                        e.printStackTrace();
                    }
                    // The raised count travels in the FactoryResetAckCallback built by
                    // acknowledgeReset, so the next answer is compared against maxAttempts with
                    // it.
                    acknowledgeReset(mlCommandCallback, nextAttempt);
                    int after = stateCounter;
                    int sum = (after & 0x71) + (after | 0x71);
                    stateIndex = sum % 128;
                    if (sum % 2 == 0) {
                        throw null;
                    }
                    return;
                }
            }
            mlCommandCallback.result(null, new FactoryResetException(FactoryResetExceptionType.AcknowledgementError, exc.getMessage()));
            int index = stateIndex;
            int shared = index & 0x4d;
            int merged = -(-(index ^ 0x4d | shared));
            stateCounter = ((shared & merged) + (merged | shared)) % 128;
            return;
        }
        mlCommandCallback.result("SUCCESS", null);
        int counter = stateCounter;
        int shared = counter & 0x31;
        int merged = counter ^ 0x31 | shared;
        stateIndex = ((shared & merged) + (merged | shared)) % 128;
    }

    /**
     * Sends the command at num + 1 without examining result or exc. The next index must exist,
     * because sendCommand indexes the array directly.
     */
    private void handleCommandResult(FirmwareCommand[] commands, MLCommandCallback mlCommandCallback, Integer num, String result, Exception exc) {
        int current = stateCounter;
        int shared = current & 0xd;
        int next = shared - ~(current ^ 0xd | shared) - 1;
        stateIndex = next % 128;
        int parity = next % 2;
        int value = num.intValue();
        // -2 - ~((value ^ 2) + ((value & 2) << 1)) is value + 1, e.g. value 2 gives 4 - 1 = 3.
        sendCommand(commands, mlCommandCallback, -2 - ~((value ^ 2) + ((value & 2) << 1)));
        int counter = stateCounter;
        int masked = counter & 0x2b;
        int merged = -(-(counter ^ 0x2b | masked));
        stateIndex = (((masked | merged) << 1) - (merged ^ masked)) % 128;
    }

    /**
     * Tells the web service that the FactoryReset update finished for this device id and firmware
     * version. The answer goes to a FactoryResetAckCallback holding attemptCount and the caller's
     * callback. The firmware version is unboxed, so it must be non-null here.
     */
    private void acknowledgeReset(MLCommandCallback<String> callback, int attemptCount) {
        int current = stateCounter;
        stateIndex = ((current ^ 0xd) + ((current & 0xd) << 1)) % 128;
        this.productManager.product.getFirmwareVersion().intValue();
        VESdkWebClient.getClient().acknowledgeUpdateComplete(this.productManager.product.deviceId, this.productManager.product.getFirmwareVersion().intValue(), UpdateType.FactoryReset, new FactoryResetAckCallback(this, attemptCount, callback));
        stateCounter = (stateIndex + 25) % 128;
    }

    /**
     * Final step after the last command: it records the end of the reset delay window on the sync,
     * disconnects with MLDisconnectType.None, and starts the acknowledgement at attempt 0. Both
     * branches run these three calls in the same order. The acknowledgement is requested right
     * after the disconnect call returns, not from its callback.
     */
    private void disconnectForReset(MLCommandCallback<String> mlCommandCallback) {
        int current = stateIndex;
        int flipped = current ^ 0x55;
        int doubled = (current & 0x55 | flipped) << 1;
        int negated = -flipped;
        int next = (doubled & negated) + (doubled | negated);
        stateCounter = next % 128;
        if (next % 2 == 0) {
            this.productManager.factoryReset.markFactoryResetDelayEndTime();
            this.productManager.product.disconnect(MLDisconnectType.None, new KindSwitchCallback(1));
            acknowledgeReset(mlCommandCallback, 0);
        } else {
            this.productManager.factoryReset.markFactoryResetDelayEndTime();
            this.productManager.product.disconnect(MLDisconnectType.None, new KindSwitchCallback(1));
            acknowledgeReset(mlCommandCallback, 0);
        }
    }

    /**
     * Result of writing the command at index num. On success, unless canceled, there are three
     * moves. Index 0 marks the delay start and disconnects, and the chain continues from that
     * disconnect's callback. The last index finishes through disconnectForReset. Any other index
     * sends the next command. Index 0 is tested first, so with a one-command list the last-index
     * branch is never taken for it.
     */
    private void handleSendResult(MLCommandCallback mlCommandCallback, Integer num, FirmwareCommand[] commands, String result, Exception exc) {
        int current = stateIndex;
        int mixed = ((current ^ 0x5e) + ((current & 0x5e) << 1) - 1) % 128;
        stateCounter = mixed;
        if (exc == null) {
            int masked = mixed & 0x43;
            int next = masked - ~(mixed ^ 0x43 | masked) - 1;
            stateIndex = next % 128;
            if (next % 2 == 0) {
                this.productManager.factoryReset.isFactoryResetCanceled();
                throw null;
            }
            if (!this.productManager.factoryReset.isFactoryResetCanceled()) {
                if (num.intValue() == 0) {
                    stateCounter = (stateIndex + 19) % 128;
                    this.productManager.factoryReset.markFactoryResetDelayBeginTime();
                    this.productManager.product.disconnect(MLDisconnectType.None, new FactoryResetFirmwareStringCallback(mlCommandCallback, this, num, commands));
                    int index = stateIndex;
                    int after = ((index ^ 0x71 | index & 0x71) << 1) - (~index & 0x71 | index & ~0x71);
                    stateCounter = after % 128;
                    if (after % 2 != 0) {
                        int unused = 66 / 0;
                    }
                    return;
                }
                int length = commands.length;
                // ~length + (length << 1) is length - 1, the index of the last command
                if (num.intValue() == ~length + (length << 1)) {
                    int counter = stateCounter;
                    int sum = (counter & 0x3b) + (counter | 0x3b);
                    stateIndex = sum % 128;
                    if (sum % 2 == 0) {
                        disconnectForReset(mlCommandCallback);
                        throw null;
                    }
                    disconnectForReset(mlCommandCallback);
                    int index = stateIndex;
                    int low = index & 0x5f;
                    int merged = index ^ 0x5f | low;
                    int after = (low ^ merged) + ((merged & low) << 1);
                    stateCounter = after % 128;
                    if (after % 2 != 0) {
                        throw null;
                    }
                    return;
                }
                int value = num.intValue();
                // The expression is (value | 1) * 2 - (value ^ 1), which is value + 1: value 2
                // gives 6 - 3 = 3, and value 3 gives 6 - 2 = 4.
                sendCommand(commands, mlCommandCallback, ((value ^ 1 | value & 1) << 1) - (~value & 1 | value & ~1));
                int step = stateCounter + 65;
                stateIndex = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                return;
            }
        }
        // Reached when a command failed or the reset was canceled; when canceled, the cancel is
        // always confirmed and failReset gets exc, or a cancel error if the command itself succeeded.
        boolean confirmCancel = true;
        // When the reset was not canceled, only an error that is a FactoryResetException also
        // confirms the cancel on the sync; other errors go straight to failReset.
        if (!this.productManager.factoryReset.isFactoryResetCanceled()) {
            int counter = stateCounter;
            int masked = counter & 0x25;
            int doubled = (counter ^ 0x25 | masked) << 1;
            int negated = -((counter | 0x25) & ~masked);
            stateIndex = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
            confirmCancel = exc instanceof FactoryResetException;
        }
        if (confirmCancel) {
            productManager.factoryReset.confirmCanceled();
            int index = stateIndex;
            int masked = index & 0x45;
            int merged = index ^ 0x45 | masked;
            stateCounter = ((masked & merged) + (merged | masked)) % 128;
        }
        failReset(mlCommandCallback, exc != null ? exc : new Exception("Factory reset canceled"));
        int counter = stateCounter;
        int flipped = counter ^ 0x31;
        int carry = -(-((counter & 0x31) << 1));
        int next = ((flipped | carry) << 1) - (carry ^ flipped);
        stateIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Ends the reset with an error: it logs the error, passes it to the caller's callback, then
     * marks the sync as failed, in that order.
     */
    private void failReset(MLCommandCallback<String> mlCommandCallback, Exception ex) {
        int current = stateIndex;
        int next = -2 - ~((current & 0x20) + (current | 0x20));
        stateCounter = next % 128;
        Logger.debugException(ex);
        mlCommandCallback.result(null, ex);
        this.productManager.factoryReset.failFactoryReset();
        if (next % 2 != 0) {
            int unused = 12 / 0;
        }
    }

    /**
     * Continues from the lock battery read. No error and a level of at least 10 proceed to
     * fetchResetUpdate; for example 10 passes and 9 fails. A read error or a lower level reports
     * LockBatteryLow. The level is read only when exc is null, so a failed read with a null model
     * is never dereferenced.
     */
    private void handleBatteryChecked(MLCommandCallback responseCallback, MLBatteryLevelModel mlBatteryLevelModel, Exception exc) {
        int current = stateIndex;
        int next = (current ^ 0x49) + ((current & 0x49) << 1);
        stateCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        if (exc == null && mlBatteryLevelModel.batteryLevel >= 10) {
            fetchResetUpdate(responseCallback);
            int counter = stateCounter;
            int low = counter & 0x1f;
            stateIndex = (low + (counter ^ 0x1f | low)) % 128;
        } else {
            responseCallback.result(null, new FactoryResetException(FactoryResetExceptionType.LockBatteryLow));
            int index = stateIndex;
            stateCounter = (((index | 0x33) << 1) - (index ^ 0x33)) % 128;
        }
    }

    /**
     * Writes commands[num] with its sequence value to the product through a FirmwareUpdateCommand.
     * Its FactoryResetFirmwareCallback carries num and the whole array, so the result handler
     * knows which index finished and what follows. num must lie within the array; it is not
     * checked here.
     */
    private void sendCommand(FirmwareCommand[] commands, MLCommandCallback<String> mlCommandCallback, Integer num) {
        new FirmwareUpdateCommand(commands[num.intValue()].command, commands[num.intValue()].commandSequence, this.productManager.product, new FactoryResetFirmwareCallback(mlCommandCallback, this, num, commands)).write(this.productManager.product);
        int current = stateCounter;
        int next = ((current ^ 0x65 | current & 0x65) << 1) - (~current & 0x65 | current & ~0x65);
        stateIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Handles the command list from the web client. A cancel requested meanwhile is confirmed, and
     * the method returns without calling mlCommandCallback. Otherwise an IOException becomes an
     * Offline error and any other exception a DownloadError with its message. A null or empty list
     * becomes a DownloadError, and a non-empty list starts the command chain at index 0.
     */
    private void handleUpdateData(MLCommandCallback mlCommandCallback, UpdateCommandResponse updateCommandResponse, Exception ex) {
        int current = stateCounter;
        stateIndex = MixedUtilityAction.subtractMod((current | 0x37) << 1, ~-(~current & 0x37 | current & ~0x37), 1, 128);
        if (this.productManager.factoryReset.isFactoryResetCanceled()) {
            int index = stateIndex;
            int next = (index ^ 0x4c) + ((index & 0x4c) << 1) - 1;
            stateCounter = next % 128;
            if (next % 2 != 0) {
                productManager.factoryReset.confirmCanceled();
                throw null;
            }
            productManager.factoryReset.confirmCanceled();
            int counter = stateCounter;
            stateIndex = MixedUtilityAction.subtractMod(counter ^ 0x77, ~((counter & 0x77) << 1), 1, 128);
            return;
        }
        if (ex != null) {
            int index = stateIndex;
            int masked = index & 0x67;
            int merged = index ^ 0x67 | masked;
            stateCounter = (((masked | merged) << 1) - (merged ^ masked)) % 128;
            Logger.debugException(ex);
            if (ex instanceof IOException) {
                mlCommandCallback.result(null, new FactoryResetException(FactoryResetExceptionType.Offline, "Offline- Unable to reach API for reset download"));
                int after = stateIndex;
                int sum = (after & 0x57) + (after | 0x57);
                stateCounter = sum % 128;
                if (sum % 2 != 0) {
                    throw null;
                }
                return;
            }
            mlCommandCallback.result(null, new FactoryResetException(FactoryResetExceptionType.DownloadError, ex.getMessage()));
            int counter = stateCounter;
            int low = counter & 0x15;
            int combined = counter ^ 0x15 | low;
            int next = (low ^ combined) + ((combined & low) << 1);
            stateIndex = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return;
        }
        FirmwareCommand[] commands = updateCommandResponse.commands;
        // A null array and a zero-length array both fall through to the "Empty command list" error
        // below.
        if (commands != null) {
            int index = stateIndex;
            int next = (index ^ 0x57) - ~-(-((index & 0x57) << 1)) - 1;
            stateCounter = next % 128;
            if (next % 2 != 0) {
                int unused = 70 / 0;
            }
            if (commands.length > 0) {
                stateCounter = ((index & 0x4f) + (index | 0x4f)) % 128;
                sendCommand(commands, mlCommandCallback, 0);
                int after = stateIndex;
                int low = after & 0x1d;
                int sum = low - ~-(-(after ^ 0x1d | low)) - 1;
                stateCounter = sum % 128;
                if (sum % 2 != 0) {
                    int unused = 61 / 0;
                }
                return;
            }
        }
        mlCommandCallback.result(null, new FactoryResetException(FactoryResetExceptionType.DownloadError, "Empty command list"));
        int index = stateIndex;
        stateCounter = MixedUtilityAction.subtractMod((index ^ 0x57 | index & 0x57) << 1, ~-(~index & 0x57 | index & ~0x57), 1, 128);
    }

    // Entry points used by the callback classes.
    public static void dispatchStoreStatus(String result, Exception error) {
        storeStatus(result, error);
    }

    /**
     * Reorders the callback classes' arguments into handleSendResult's parameter order.
     */
    public static void dispatchSendResult(MLCommandCallback callback, FactoryResetManager manager, Exception error, Integer index,
            String result, FirmwareCommand[] commands) {
        manager.handleSendResult(callback, index, commands, result, error);
    }

    public static void dispatchBatteryChecked(FactoryResetManager manager, MLCommandCallback callback, MLBatteryLevelModel model,
            Exception error) {
        manager.handleBatteryChecked(callback, model, error);
    }

    /**
     * Passes the retry limit and delay through unchanged; retryAcknowledge compares attempt
     * against maxAttempts.
     */
    public static void dispatchRetryAcknowledge(FactoryResetManager manager, int attempt, int maxAttempts, long retryDelay,
            MLCommandCallback callback, Boolean result, Exception error) {
        manager.retryAcknowledge(attempt, maxAttempts, retryDelay, callback, result, error);
    }

    /**
     * Reorders the arguments into handleCommandResult's parameter order, with commands first.
     */
    public static void dispatchCommandResult(MLCommandCallback callback, FactoryResetManager manager, Exception error, Integer index,
            String result, FirmwareCommand[] commands) {
        manager.handleCommandResult(commands, callback, index, result, error);
    }

}
