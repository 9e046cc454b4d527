/*
 * Runs a legacy factory reset on the product held by the ProductManager. startFactoryReset checks
 * the SDK context and phone battery, reads the lock battery when the memory map supports it, then
 * downloads reset commands from the web client. Those commands are written to the device one at a
 * time, the final one as a device key. Completion is then acknowledged to the API on a background
 * thread, with delayed retries for network errors. Most steps read the FactoryResetSync that
 * startFactoryReset stores on the shared ProductManager, so that call must come first.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.MLBluetoothSDK;
import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.commands.memory.FirmwareUpdateCommand;
import com.evvelix.mlbluetoothsdk.commands.memory.LegacyWriteDeviceKeyCommand;
import com.evvelix.mlbluetoothsdk.enums.CommandType;
import com.evvelix.mlbluetoothsdk.enums.FactoryResetExceptionType;
import com.evvelix.mlbluetoothsdk.errors.FactoryResetException;
import com.evvelix.mlbluetoothsdk.errors.MLSDKNotInitializedException;
import com.evvelix.mlbluetoothsdk.models.MLBatteryLevelModel;
import com.evvelix.mlbluetoothsdk.online.VESdkWebClient;
import com.evvelix.mlbluetoothsdk.online.enums.UpdateType;
import com.evvelix.mlbluetoothsdk.online.models.FirmwareCommand;
import com.evvelix.mlbluetoothsdk.online.models.UpdateCommandResponse;
import com.evvelix.mlbluetoothsdk.utility.AsyncJob;
import com.evvelix.mlbluetoothsdk.utility.Logger;

import java.io.IOException;
import java.util.Objects;


public class LegacyFactoryResetManager {
    /**
     * Shared with other tools; its product, memoryMap and factoryReset fields are read here, and
     * factoryReset is replaced on each new reset.
     */
    private final ProductManager productManager;
    private final PhoneBatteryTool batteryTool = new PhoneBatteryTool();

    public LegacyFactoryResetManager(ProductManager productManager) {
        this.productManager = productManager;
    }

    /**
     * Downloads the factory reset commands for the product from the API
     */
    private void requestUpdate(MLCommandCallback<String> callback) {
        String macAddress;
        try {
            // Any exception while reading the product, such as a null product, goes to the
            // callback and the web call is skipped; the assert takes effect only when Java
            // assertions are enabled.
            macAddress = productManager.product.deviceId;
            Integer firmwareVersion = productManager.product.getFirmwareVersion();
            assert firmwareVersion != null;
        } catch (Exception e) {
            Logger.debugException(e);
            callback.result(null, e);
            return;
        }
        // The dispatch callback is built with this manager and the caller's callback;
        // invokeHandleUpdateResponse is the static way into the private handleUpdateResponse.
        VESdkWebClient.getClient().getUpdateData(macAddress, productManager.product.getFirmwareVersion(), UpdateType.FactoryReset, new LegacyFactoryResetDispatchCallback(this, callback, 1));
    }

    private void handleUpdateResponse(MLCommandCallback callback, UpdateCommandResponse response, Exception e) {
        // A cancel requested during the download is confirmed here, and no result is sent to the
        // caller from this path.
        if (productManager.factoryReset.isFactoryResetCanceled()) {
            productManager.factoryReset.confirmCanceled();
            return;
        }
        if (e != null) {
            Logger.debugException(e);
            // An IOException is taken as no network and reported as Offline; any other error
            // becomes DownloadError with its message.
            if (e instanceof IOException) {
                callback.result(null, new FactoryResetException(FactoryResetExceptionType.Offline, "Offline- Unable to reach API for reset download"));
            } else {
                callback.result(null, new FactoryResetException(FactoryResetExceptionType.DownloadError, e.getMessage()));
            }
            return;
        }
        FirmwareCommand[] commands = response.commands;
        if ((commands != null) && (commands.length == 1)) {
            // a single command is the last command, so it is written as the device key
            writeDeviceKey(commands[0], commands[0].commandSequence, callback);
        } else if ((commands != null) && (commands.length > 0)) {
            // With two or more commands, writing starts at index 0 and onCommandWritten steps
            // through the rest.
            writeCommand(commands, callback, 0);
        } else {
            // Both a null and an empty command list end here.
            callback.result(null, new FactoryResetException(FactoryResetExceptionType.DownloadError, "Empty command list"));
        }
    }

    private void onBatteryLevel(MLCommandCallback callback, MLBatteryLevelModel levelModel, Exception e) {
        // A failed battery read is treated like a low battery; with no error, levels 0 to 9 stop
        // the reset and 10 or more go on to the download.
        if (e != null || levelModel.batteryLevel < 10) {
            callback.result(null, new FactoryResetException(FactoryResetExceptionType.LockBatteryLow));
        } else {
            requestUpdate(callback);
        }
    }

    public final void cancelReset(final MLCommandCallback<String> callback) {
        // Without an active reset the caller gets an error at once; otherwise the request goes to
        // tryCancel, and the download and write handlers check isFactoryResetCanceled between
        // steps.
        if (productManager.factoryReset.isInFactoryReset()) {
            productManager.factoryReset.tryCancel(callback);
        } else {
            callback.result(null, new Exception("No Reset to Cancel!"));
        }
    }

    public final void startFactoryReset(final MLCommandCallback<String> callback) {
        // A fresh FactoryResetSync is stored before any check, so even a reset rejected below
        // replaces the previous state.
        productManager.factoryReset = new FactoryResetSync(callback);
        if (MLBluetoothSDK.getMLContext() == null) {
            callback.result(null, new MLSDKNotInitializedException());
        } else if (!batteryTool.isPhoneBatteryAtMinimum(MLBluetoothSDK.getMLContext())) {
            callback.result(null, new FactoryResetException(FactoryResetExceptionType.PhoneBatteryLow));
        } else if (!this.productManager.memoryMap.hasCommand(CommandType.ReadBatteryLevel)) {
            requestUpdate(callback);
        } else {
            productManager.product.readBatteryLevel((levelModel, e) -> onBatteryLevel(callback, levelModel, e));
        }
    }

    /**
     * The device key write reports to a FactoryResetDispatchCallback built with this manager and
     * the caller's callback.
     */
    private void writeDeviceKey(FirmwareCommand command, int seq, MLCommandCallback<String> callback) {
        (new LegacyWriteDeviceKeyCommand(command.command, seq, productManager.product,
                new FactoryResetDispatchCallback(this, callback, 1))).write(productManager.product);
    }

    private void finishAcknowledge(MLCommandCallback callback) {
        acknowledge(callback, 0);
    }

    private void writeCommand(final FirmwareCommand[] commands, final MLCommandCallback<String> callback, final Integer commandIndex) {
        // Each write calls onCommandWritten with its own index, so the next command is sent only
        // after the previous reply.
        new FirmwareUpdateCommand(commands[commandIndex].command, commands[commandIndex].commandSequence, productManager.product, (response, err) -> onCommandWritten(callback, commandIndex, commands, response, err)).write(productManager.product);
    }

    private void onCommandWritten(final MLCommandCallback callback, Integer commandIndex, FirmwareCommand[] commands, String response, Exception err) {
        // An error or a cancel after any write stops the chain. The cancel is confirmed for a user
        // cancel and for any FactoryResetException, and the caller gets a failure in both cases.
        if (err != null || productManager.factoryReset.isFactoryResetCanceled()) {
            if ((productManager.factoryReset.isFactoryResetCanceled() || err instanceof FactoryResetException)) {
                productManager.factoryReset.confirmCanceled();
            }
            failReset(callback, err != null ? err : new Exception("Factory reset canceled"));
        } else if (commandIndex + 1 == commands.length - 1) {
            // the last command is written as the device key
            writeDeviceKey(commands[commandIndex + 1], commands[commandIndex + 1].commandSequence, callback);
        } else {
            // With 3 commands, after index 0 the check 0+1 == 2 fails, so index 1 is written;
            // after index 1, 1+1 == 2 holds and index 2 goes out as the device key. With 2
            // commands, the device key follows index 0 directly.
            writeCommand(commands, callback, commandIndex + 1);
        }
    }

    private void handleAcknowledge(MLCommandCallback callback, String s, Exception e) {
        if (e != null) {
            failReset(callback, e);
        } else {
            // Success is not reported here; the caller hears only after the API acknowledgement.
            startBackgroundAcknowledge(callback);
        }
        // Runs on both paths, after failReset has already called failFactoryReset on an error, so
        // the sync is marked ended either way.
        productManager.factoryReset.markFactoryResetEnd();
    }

    private void startBackgroundAcknowledge(MLCommandCallback<String> callback) {
        // invokeFinishAcknowledge sends the first acknowledgement with state 0.
        AsyncJob.doInBackground(() -> invokeFinishAcknowledge(this, callback));
    }

    private void failReset(MLCommandCallback<String> callback, Exception error) {
        Logger.debugException(error);
        callback.result(null, error);
        // The caller gets the error before the sync is marked failed.
        productManager.factoryReset.failFactoryReset();
    }

    private void acknowledge(final MLCommandCallback<String> callback, final int state) {
        // Throws NullPointerException when the firmware version is null, before any request is
        // sent.
        Objects.requireNonNull(productManager.product.getFirmwareVersion());
        VESdkWebClient
                .getClient()
                .acknowledgeUpdateComplete(
                        productManager.product.deviceId,
                        productManager.product.getFirmwareVersion(),
                        UpdateType.FactoryReset,
                        new LegacyFactoryResetAckCallback(this, state, callback)
                );
    }

    private void retryAcknowledge(int attempt, int maxAttempts, long delay, MLCommandCallback callback, Boolean isSuccess, Exception error) {
        if (error != null) {
            Logger.debugException(error);
            // Only an IOException is retried; any other error fails at once with
            // AcknowledgementError.
            if (error instanceof IOException) {
                // Once attempt reaches maxAttempts, the reset gives up and reports the last
                // error's message.
                if (attempt >= maxAttempts) {
                    callback.result(null, new FactoryResetException(FactoryResetExceptionType.AcknowledgementError, error.getMessage()));
                    return;
                }

                // wait longer with each further attempt
                int multiplier = attempt + 1;
                try {
                    // The wait grows linearly: with a delay of 1000 ms, attempt 0 waits 1000 ms
                    // and attempt 2 waits 3000 ms, blocking the thread that delivered the reply.
                    Thread.sleep(delay * multiplier);
                } catch (InterruptedException ex) {
                    // An interrupt only cuts the wait short; the retry below still happens.
                    ex.printStackTrace();
                }

                // The next acknowledgement is sent with state attempt + 1.
                acknowledge(callback, multiplier);

                return;
            }

            callback.result(null, new FactoryResetException(FactoryResetExceptionType.AcknowledgementError, error.getMessage()));

            return;
        }

        // Any reply without an error counts as success.
        callback.result("SUCCESS", null);
    }

    /**
     * The static invoke methods let callbacks and background jobs outside this class reach the
     * private handlers of a given manager.
     */
    public static void invokeHandleUpdateResponse(LegacyFactoryResetManager manager, MLCommandCallback callback, UpdateCommandResponse response,
            Exception e) {
        manager.handleUpdateResponse(callback, response, e);
    }

    public static void invokeRetryAcknowledge(LegacyFactoryResetManager manager, int attempt, int maxAttempts, long delay, MLCommandCallback callback,
            Boolean isSuccess, Exception error) {
        manager.retryAcknowledge(attempt, maxAttempts, delay, callback, isSuccess, error);
    }

    public static void invokeFinishAcknowledge(LegacyFactoryResetManager manager, MLCommandCallback callback) {
        manager.finishAcknowledge(callback);
    }

    public static void invokeHandleAcknowledge(LegacyFactoryResetManager manager, MLCommandCallback callback, String s, Exception e) {
        manager.handleAcknowledge(callback, s, e);
    }
}
