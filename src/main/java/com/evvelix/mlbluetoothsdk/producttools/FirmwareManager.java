/*
 * Runs a firmware update on one MLProduct and reports every stage through the product delegate,
 * using one MLFirmwareUpdateStatus object per update run. doFirmwareUpdate fetches update data
 * from the web client and checks the numbering of its commands. It then writes the commands one by
 * one, and each write result in onCommandResult starts the next write. After the last command it
 * disconnects the product, marks the update Complete and, when the versions match, acknowledges it
 * to the server, which handleAcknowledge retries on error. acknowledgeDevice is a separate path
 * that acknowledges an already updated device once per entry in a caller-owned list. The product
 * in lockProduct and the static counters are shared by all of these steps.
 */
package com.evvelix.mlbluetoothsdk.producttools;



import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.commands.memory.FirmwareUpdateCommand;
import com.evvelix.mlbluetoothsdk.enums.CommandType;
import com.evvelix.mlbluetoothsdk.enums.FirmwareUpdateExceptionType;
import com.evvelix.mlbluetoothsdk.enums.MLDisconnectType;
import com.evvelix.mlbluetoothsdk.enums.MLFirmwareUpdateState;
import com.evvelix.mlbluetoothsdk.errors.FirmwareUpdateException;
import com.evvelix.mlbluetoothsdk.license.LicenseManager;
import com.evvelix.mlbluetoothsdk.models.MLFirmwareUpdateStatus;
import com.evvelix.mlbluetoothsdk.online.VESdkWebClient;
import com.evvelix.mlbluetoothsdk.online.enums.UpdateType;
import com.evvelix.mlbluetoothsdk.online.models.FirmwareCommand;
import com.evvelix.mlbluetoothsdk.online.models.UpdateCommandResponse;
import com.evvelix.mlbluetoothsdk.utility.AsyncJob;
import com.evvelix.mlbluetoothsdk.utility.Logger;

import java.util.List;

public class FirmwareManager {
    // Counters that only steer the parity checks spread through this class.
    private static int flowSeed = 1;
    private static int flowState;

    /**
     * Product that receives every status report, disconnect and server acknowledgment. The
     * constructor sets it, and each doFirmwareUpdate call that passes its entry checks replaces
     * it.
     */
    private MLProduct lockProduct;

    public FirmwareManager(MLProduct product) {
        lockProduct = product;
    }

    /**
     * Entry point for an update run. It reports Downloading, then hands control to the anonymous
     * callback, which validates the downloaded command list and starts the command chain on a
     * background job.
     */
    public void doFirmwareUpdate(MLProduct product, int targetVersion) {
        final MLFirmwareUpdateStatus status = new MLFirmwareUpdateStatus();
        // A disallowed license ends the call without any status report to the delegate.
        if (!LicenseManager.isCommandAllowed(CommandType.FWUpdate)) {
            flowSeed = (flowState + 27) % 128;
            return;
        }
        // Also returns silently while the product's manager still has a firmware command pending,
        // so two runs never write commands at the same time.
        if (product.getManager().hasPendingFirmwareCommand()) {
            int current = flowState;
            int busySum = (current ^ 0x26) + ((current & 0x26) << 1);
            flowSeed = (~busySum + (busySum << 1)) % 128;
            return;
        }
        // Rebinds this manager to the product being updated, because all later callbacks report
        // through lockProduct rather than through the product argument.
        this.lockProduct = product;
        status.state = MLFirmwareUpdateState.Downloading;
        product.delegate.firmwareUpdateStatusUpdate(product, status);
        FirmwareManager manager = this;
        // The server request runs asynchronously and its result arrives in result(), which
        // forwards to onDownloaded.
        VESdkWebClient.getClient().getUpdateData(product.deviceId, targetVersion, UpdateType.Firmware, new MLCommandCallback() {
            private static int callbackSeed = 1;
            private static int callbackState;

            // Starts the write chain by passing a command from the response to dispatchCommand.
            // Each later write is triggered by the result of the previous one, so this runs only
            // once per update.
            private void dispatchFirstCommand(UpdateCommandResponse response, MLFirmwareUpdateStatus commandStatus) {
                int state = callbackState;
                int sum = ((state | 0x51) << 1) - (state ^ 0x51);
                callbackSeed = sum % 128;
                FirmwareCommand command = sum % 2 == 0 ? response.commands[1] : response.commands[0];
                FirmwareManager.dispatchCommand(manager, response, command, commandStatus);
                int after = callbackState;
                int next = ((after | 0x10) << 1) - (after ^ 0x10) - 1;
                callbackSeed = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
            }

            // Turns the download result into either an Error status or the Applying state. A
            // download error is checked before the response is touched, because the response can
            // be null when an error is given.
            private void onDownloaded(UpdateCommandResponse response, Exception e) {
                int seed = callbackSeed;
                int seedAnd = seed & 0x19;
                int sum = (~seedAnd & (seed | 0x19)) - ~(seedAnd << 1) - 1;
                callbackState = sum % 128;
                if (sum % 2 != 0) {
                    throw null;
                }
                if (e != null) {
                    Logger.debugException(e);
                    status.state = MLFirmwareUpdateState.Error;
                    // Clears the product's in-update flag so the failed run no longer counts as an
                    // update in progress.
                    product.getManager().inFirmwareUpdate = false;

                    String message;
                    // Uses the exception's message, and falls back to the DownloadException enum
                    // name if reading the message throws.
                    try {
                        message = e.getMessage();
                        int current = callbackState;
                        int currentAnd = current & 0x6b;
                        callbackSeed = com.evvelix.mlbluetoothsdk.commands.Protocol.MixedUtilityAction.subtractMod(currentAnd,
                                ~(current ^ 0x6b | currentAnd), 1, 128);
                    } catch (Exception ex) {
                        message = FirmwareUpdateExceptionType.DownloadException.name();
                    }

                    status.error = new FirmwareUpdateException(FirmwareUpdateExceptionType.DownloadException, message);
                    product.delegate.firmwareUpdateStatusUpdate(product, status);
                    int current = callbackSeed;
                    callbackState = ((current & 0x40) + (current | 0x40) - 1) % 128;
                    return;
                }
                status.error = null;
                FirmwareCommand[] commands = response.commands;
                // An empty command array skips the check below and ends in the validation error.
                if (commands.length != 0) {
                    int shifted = (seed ^ 0x6b | seed & 0x6b) << 1;
                    int negated = -(~seed & 0x6b | seed & ~0x6b);
                    int check = ((shifted | negated) << 1) - (negated ^ shifted);
                    callbackState = check % 128;
                    boolean sequenceValid;
                    if (check % 2 != 0) {
                        sequenceValid = commands[commands.length].commandSequence == commands.length;
                    } else {
                        // the last command must carry the last sequence number
                        sequenceValid = commands[commands.length - 1].commandSequence == commands.length - 1;
                    }
                    // With 3 commands, for example, validation passes only if
                    // commands[2].commandSequence is 2. Only the last entry is checked.
                    if (sequenceValid) {
                        status.state = MLFirmwareUpdateState.Applying;
                        status.percentComplete = 0;
                        product.delegate.firmwareUpdateStatusUpdate(product, status);
                        // Writing goes to a background job so that this callback returns without
                        // waiting for Bluetooth writes.
                        AsyncJob.doInBackground(() -> dispatchFirstCommand(response, status));
                        int current = callbackSeed;
                        int currentOr = current | 0x7b;
                        int currentShifted = currentOr << 1;
                        int currentNegated = -(~(current & 0x7b) & currentOr);
                        int next = ((currentShifted | currentNegated) << 1) - (currentNegated ^ currentShifted);
                        callbackState = next % 128;
                        if (next % 2 != 0) {
                            throw null;
                        }
                        return;
                    }
                }
                // Reached for an empty command list or a bad last sequence number. It reports a
                // plain Exception instead of a FirmwareUpdateException.
                status.error = new Exception("Update data failed validation");
                status.state = MLFirmwareUpdateState.Error;
                product.getManager().inFirmwareUpdate = false;
                product.delegate.firmwareUpdateStatusUpdate(product, status);
                int current = callbackSeed;
                callbackState = ((current & 0x32) + (current | 0x32) - 1) % 128;
            }

            @Override
            public final void result(Object data, Exception e) {
                callbackState = (-2 - ~(callbackSeed + 114)) % 128;
                this.onDownloaded((UpdateCommandResponse) data, e);
                int state = callbackState;
                int stateAnd = state & 0x3d;
                int shifted = (state ^ 0x3d | stateAnd) << 1;
                int negated = -((state | 0x3d) & ~stateAnd);
                callbackSeed = ((shifted & negated) + (negated | shifted)) % 128;
            }
        });
        int state = flowState;
        int xorBits = state ^ 0x25;
        int sum = ((state & 0x25 | xorBits) << 1) - xorBits;
        flowSeed = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
    }

    /**
     * Public entry used as the disconnect callback after the last command. It only logs the
     * exception when one is given.
     */
    public static void logExceptionStatic(String value, Exception e) {
        logException(value, e);
    }

    private static void logException(String value, Exception e) {
        int state = flowState;
        int orBits = state | 0x25;
        int sum = (orBits << 1) - (~(state & 0x25) & orBits);
        int seed = sum % 128;
        flowSeed = seed;
        if (sum % 2 == 0) {
            throw null;
        }
        // A null exception means the disconnect succeeded, so nothing is logged.
        if (e != null) {
            int seedAnd = seed & 0x49;
            flowState = com.evvelix.mlbluetoothsdk.commands.Protocol.MixedUtilityAction.subtractMod((seed ^ 0x49 | seedAnd) << 1,
                    ~-((seed | 0x49) & ~seedAnd), 1, 128);
            Logger.debugException(e);
            flowState = (flowSeed + 103) % 128;
        }
        int next = flowState + 17;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            int trap = 55 / 0;
        }
    }

    /**
     * Public wrapper that, like logExceptionStatic, only logs a non-null exception.
     */
    public static void onDiscoveryStatic(String value, Exception e) {
        onDiscovery(value, e);
    }

    private static void onDiscovery(String value, Exception e) {
        int seed = flowSeed;
        int sum = (seed ^ 0x27) + ((seed & 0x27) << 1);
        flowState = sum % 128;
        if (sum % 2 != 0) {
            int trap = 25 / 0;
        }
        // A null exception leaves nothing to log.
        if (e == null) {
            flowSeed = (flowState + 103) % 128;
            return;
        }
        int orBits = seed | 0x53;
        int doubled = orBits << 1;
        int negated = -(~(seed & 0x53) & orBits);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        flowState = next % 128;
        int parity = next % 2;
        Logger.debugException(e);
        if (parity != 0) {
            int trap = 75 / 0;
        }
        int state = flowState;
        int stateAnd = state & 0x71;
        flowSeed = (((state ^ 0x71 | stateAnd) << 1) - ((state | 0x71) & ~stateAnd)) % 128;
        flowSeed = (flowState + 103) % 128;
    }

    public static void handleAcknowledgeStatic(FirmwareManager manager, MLFirmwareUpdateStatus status, int attempt,
            int maxAttempts, int firmwareVersion, Boolean valid, Exception e) {
        manager.handleAcknowledge(status, attempt, maxAttempts, firmwareVersion, valid, e);
    }

    /**
     * Handles the server's answer to acknowledgeUpdate. On no error it asks the delegate to
     * refresh product data and reports Complete. On an error it retries, waiting longer each time,
     * until attempt reaches maxAttempts, and then reports an AcknowledgeUpdateException.
     */
    private void handleAcknowledge(MLFirmwareUpdateStatus status, int attempt, int maxAttempts, int firmwareVersion,
            Boolean valid, Exception e) {
        int seed = flowSeed;
        int xorBits = seed ^ 0x7d;
        int doubled = -(-((seed & 0x7d) << 1));
        int sum = (xorBits ^ doubled) + ((xorBits & doubled) << 1);
        flowState = sum % 128;
        if (sum % 2 != 0) {
            int trap = 89 / 0;
        }
        // shouldUpdateProductData is called before the Complete report, so the delegate can
        // refresh product data first.
        if (e == null) {
            flowState = ((seed ^ 0x43) + ((seed & 0x43) << 1)) % 128;
            MLProduct product = lockProduct;
            product.delegate.shouldUpdateProductData(product);
            status.state = MLFirmwareUpdateState.Complete;
            MLProduct updatedProduct = lockProduct;
            updatedProduct.delegate.firmwareUpdateStatusUpdate(updatedProduct, status);
            int current = flowSeed;
            int shifted = (current ^ 5 | current & 5) << 1;
            int negated = -(~current & 5 | current & ~5);
            flowState = ((shifted & negated) + (negated | shifted)) % 128;
            return;
        }
        // The arithmetic below yields attempt + 1. For example, attempt 0 sleeps 50 ms and retries
        // as attempt 1, and attempt 2 sleeps 150 ms and retries as attempt 3.
        if (attempt < maxAttempts) {
            seed += 41;
            flowState = seed % 128;
            int attemptOr = attempt | 1;
            int nextAttempt = (attemptOr << 1) - (~(attempt & 1) & attemptOr);
            long delay = nextAttempt * 50L;
            // The sleep blocks the thread that delivered the server callback. If it is
            // interrupted, both exceptions are logged and the run stops without any status report.
            try {
                Thread.sleep(delay);
                this.acknowledgeUpdate(firmwareVersion, nextAttempt, status);
            } catch (InterruptedException ie) {
                Logger.debugException(ie);
                Logger.debugException(e);
                return;
            }
            int current = flowSeed;
            int currentAnd = current & 0x5b;
            int check = currentAnd - ~-(-(current ^ 0x5b | currentAnd)) - 1;
            flowState = check % 128;
            if (check % 2 != 0) {
                throw null;
            }
            return;
        }
        // Retries are used up, so the last error is reported as final.
        Logger.debugException(e);
        status.state = MLFirmwareUpdateState.Error;

        String message;
        try {
            message = e.getMessage();
            int current = flowSeed;
            int shifted = (current | 0x67) << 1;
            int negated = -(current ^ 0x67);
            flowState = ((shifted ^ negated) + ((negated & shifted) << 1)) % 128;
        } catch (Exception ex) {
            message = FirmwareUpdateExceptionType.AcknowledgeUpdateException.name();
        }

        status.error = new FirmwareUpdateException(FirmwareUpdateExceptionType.AcknowledgeUpdateException, message);
        MLProduct product = lockProduct;
        product.delegate.firmwareUpdateStatusUpdate(product, status);
        int last = flowState;
        flowSeed = ((last ^ 0x43) + ((last & 0x43) << 1)) % 128;
    }

    /**
     * Acknowledges a finished update for lockProduct unless an update is still running or the
     * device id is already in list. The list records devices with an acknowledgment in progress or
     * done, and onAcknowledged removes an entry again when the server rejects it or fails.
     */
    public final void acknowledgeDevice(List<String> list) {
        int state = flowState;
        int xorBits = state ^ 7;
        int doubled = (state & 7 | xorBits) << 1;
        int negated = -xorBits;
        int sum = ((doubled | negated) << 1) - (doubled ^ negated);
        flowSeed = sum % 128;
        int parity = sum % 2;

        boolean inFirmwareUpdate;
        try {
            // If the product or its manager cannot be read, the method returns without reporting
            // anything.
            inFirmwareUpdate = this.lockProduct.getManager().inFirmwareUpdate;
        } catch (Exception e) {
            return;
        }
        if (parity == 0) {
            return;
        }

        int seed = flowSeed;
        int doubledSeed = ((seed | 0x3e) << 1) - (seed ^ 0x3e);
        int nextState = (~doubledSeed + (doubledSeed << 1)) % 128;
        flowState = nextState;
        // An update still in progress skips acknowledgment, because the command chain acknowledges
        // on its own after the last command.
        if (!inFirmwareUpdate) {
            flowSeed = ((nextState ^ 0x15) + ((nextState & 0x15) << 1)) % 128;
            // A device id that is already listed is not acknowledged twice.
            if (list.contains(this.lockProduct.deviceId)) {
                int current = flowSeed;
                int check = ((current ^ 0x71 | current & 0x71) << 1) - (~current & 0x71 | current & ~0x71);
                flowState = check % 128;
                if (check % 2 != 0) {
                    throw null;
                }
                return;
            }
            // The id is added before the request is sent, so a second call made while waiting
            // finds it and returns.
            list.add(this.lockProduct.deviceId);
            final MLFirmwareUpdateStatus status = new MLFirmwareUpdateStatus();
            status.percentComplete = 100;
            status.state = MLFirmwareUpdateState.Validating;
            MLProduct product = this.lockProduct;
            product.delegate.firmwareUpdateStatusUpdate(product, status);
            Number firmwareVersion = this.lockProduct.getFirmwareVersion();
            // With no known firmware version no request is sent, and the id stays in the list,
            // which blocks later attempts from this method.
            if (firmwareVersion == null) {
                int current = flowSeed;
                int shifted = (current ^ 0x15 | current & 0x15) << 1;
                int negatedBits = -(~current & 0x15 | current & ~0x15);
                int check = (shifted ^ negatedBits) + ((negatedBits & shifted) << 1);
                flowState = check % 128;
                if (check % 2 != 0) {
                    throw null;
                }
                return;
            }
            FirmwareManager manager = this;
            // The server result goes to onAcknowledged together with the same status object and
            // list.
            VESdkWebClient.getClient().acknowledgeUpdateComplete(this.lockProduct.deviceId, firmwareVersion.intValue(),
                    UpdateType.Firmware, (valid, error) -> manager.onAcknowledged(status, list, valid, error));
            int current = flowState;
            int currentAnd = current & 0x5d;
            int currentOr = current ^ 0x5d | currentAnd;
            flowSeed = (((currentAnd | currentOr) << 1) - (currentOr ^ currentAnd)) % 128;
        }

        int last = flowSeed;
        int lastShifted = (last ^ 0x35 | last & 0x35) << 1;
        int lastNegated = -(~last & 0x35 | last & ~0x35);
        flowState = ((lastShifted & lastNegated) + (lastNegated | lastShifted)) % 128;
    }

    /**
     * Finishes acknowledgeDevice's request. A valid answer reports Complete and asks for a product
     * data refresh. An invalid answer or an error removes the device id from list so a later
     * acknowledgeDevice call can try again.
     */
    private void onAcknowledged(MLFirmwareUpdateStatus status, List<String> list, Boolean valid, Exception e) {
        int state = flowState;
        flowSeed = (state + 47) % 128;
        if (e == null) {
            state += 61;
            flowSeed = state % 128;
            if (state % 2 == 0) {
                valid.booleanValue();
                throw null;
            }
            // Unboxes valid, so a null Boolean with no error would throw here.
            if (valid) {
                int seed = flowSeed;
                int sum = (seed & 0x43) + (seed | 0x43);
                flowState = sum % 128;
                status.state = MLFirmwareUpdateState.Complete;
                MLProduct product = this.lockProduct;
                product.delegate.shouldUpdateProductData(product);
                Logger.log("FirmwareManager", "Verified FW Update");
                if (sum % 2 != 0) {
                    throw null;
                }
            } else {
                // The status keeps the Validating state set in acknowledgeDevice, and it is still
                // reported below.
                Logger.log("FirmwareManager", "Fw Update error: is not valid");
                list.remove(this.lockProduct.deviceId);
                int current = flowState;
                int currentAnd = current & 0x27;
                int shifted = (current ^ 0x27 | currentAnd) << 1;
                int negated = -((current | 0x27) & ~currentAnd);
                flowSeed = (((shifted | negated) << 1) - (negated ^ shifted)) % 128;
            }

            MLProduct product = lockProduct;
            product.delegate.firmwareUpdateStatusUpdate(product, status);
            int current = flowState;
            int sum = (current & 0x18) + (current | 0x18);
            int next = ~sum + (sum << 1);
            flowSeed = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return;
        }
        // A transport or server error becomes an AcknowledgeUpdateException. The message falls
        // back to the enum name if reading it throws.
        status.state = MLFirmwareUpdateState.Error;

        String message;
        try {
            message = e.getMessage();
            int current = flowState;
            flowSeed = ((current & 0x19) + (current | 0x19)) % 128;
        } catch (Exception ex) {
            message = FirmwareUpdateExceptionType.AcknowledgeUpdateException.name();
        }

        status.error = new FirmwareUpdateException(FirmwareUpdateExceptionType.AcknowledgeUpdateException, message);
        MLProduct product = lockProduct;
        product.delegate.firmwareUpdateStatusUpdate(product, status);
        // Removal comes after the report, so the delegate sees the error before a retry becomes
        // possible.
        list.remove(lockProduct.deviceId);
        int current = flowState;
        int next = (current & 0x58) + (current | 0x58) - 1;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Reports Validating and asks the server to confirm the installed version. attempt starts at 0
     * for the first call from onCommandResult, and the callback is given the manager, status,
     * attempt and version.
     */
    private void acknowledgeUpdate(int firmwareVersion, int attempt, MLFirmwareUpdateStatus status) {
        flowSeed = (flowState + 49) % 128;
        status.state = MLFirmwareUpdateState.Validating;
        MLProduct product = this.lockProduct;
        product.delegate.firmwareUpdateStatusUpdate(product, status);
        VESdkWebClient.getClient().acknowledgeUpdateComplete(this.lockProduct.deviceId, firmwareVersion, UpdateType.Firmware,
                new FirmwareUpdateCallback(this, status, attempt, firmwareVersion));
        int seed = flowSeed;
        flowState = ((seed & 0x43) + (seed | 0x43)) % 128;
    }

    /**
     * Static entry to the instance write path, used from the download callback, which holds the
     * manager in a captured variable.
     */
    public static void dispatchCommand(FirmwareManager manager, UpdateCommandResponse response, FirmwareCommand command,
            MLFirmwareUpdateStatus status) {
        int state = flowState;
        int xorBits = state & ~0x51 | ~state & 0x51;
        int doubled = (state & 0x51) << 1;
        int sum = (xorBits ^ doubled) + ((doubled & xorBits) << 1);
        flowSeed = sum % 128;
        int parity = sum % 2;
        manager.writeCommand(response, command, status);
        if (parity == 0) {
            int trap = 73 / 0;
        }
    }

    /**
     * Writes one command to lockProduct. Its result goes to onCommandResult, which either writes
     * the next command or ends the run.
     */
    private void writeCommand(final UpdateCommandResponse response, final FirmwareCommand command,
            final MLFirmwareUpdateStatus status) {
        // Both versions are read when the write is made. The result callback later compares them
        // to decide whether to acknowledge.
        final Integer firmwareVersion = response.firmwareVersion;
        MLProduct product = this.lockProduct;
        final Integer expectedFirmwareVersion = product.expectedFirmwareVersion;
        FirmwareManager manager = this;
        new FirmwareUpdateCommand(command.command, command.commandSequence, product,
                (value, error) -> manager.onCommandResult(status, command, response, firmwareVersion,
                        expectedFirmwareVersion, value, error)).write(this.lockProduct);
        int seed = flowSeed;
        flowState = (-2 - ~((seed & 0x66) + (seed | 0x66))) % 128;
    }

    /**
     * Processes one command result. Success reports progress and then either writes the next
     * command or, after the last one, ends the run. Failure clears the in-update flag and reports
     * an ApplyFirmwareException.
     */
    private void onCommandResult(MLFirmwareUpdateStatus status, FirmwareCommand command, UpdateCommandResponse response,
            Integer firmwareVersion, Integer expectedFirmwareVersion, String value, Exception e) {
        int state = flowState;
        int andBits = state & 3;
        int orBits = -(-(state ^ 3 | andBits));
        flowSeed = (((andBits | orBits) << 1) - (orBits ^ andBits)) % 128;
        if (e == null) {
            status.error = null;
            // Progress is (sequence + 1) / (count + 1). With 4 commands, sequence 1 gives 2/5 = 40
            // and sequence 3 gives 80. The last command is later set to 100.
            status.percentComplete = (int) ((command.commandSequence + 1.0F) / (response.commands.length + 1.0F)
                    * 100.0F);
            MLProduct product = lockProduct;
            product.delegate.firmwareUpdateStatusUpdate(product, status);
            Logger.log("FirmwareManager", "Command " + command.commandSequence + " successful");
            int commandSequence = command.commandSequence;
            // the last command of the update has been written
            if (commandSequence == response.commands.length - 1) {
                int seed = flowSeed;
                int seedAnd = seed & 0x63;
                flowState = (seedAnd + (seed ^ 0x63 | seedAnd)) % 128;
                // The in-update flag is cleared before the acknowledgment and disconnect, so
                // acknowledgeDevice no longer treats the product as busy.
                lockProduct.getManager().inFirmwareUpdate = false;
                // The server is only acknowledged when the response carried a version that equals
                // the product's expected version. Otherwise the run still finishes as Complete
                // without an acknowledgment.
                if (firmwareVersion != null) {
                    int current = flowState;
                    int currentAnd = current & 0x1d;
                    int currentOr = current | 0x1d;
                    flowSeed = ((currentAnd ^ currentOr) + ((currentOr & currentAnd) << 1)) % 128;
                    if (firmwareVersion.equals(expectedFirmwareVersion)) {
                        int next = flowSeed;
                        int shifted = (next | 0x4f) << 1;
                        int negated = -(next ^ 0x4f);
                        flowState = ((shifted ^ negated) + ((negated & shifted) << 1)) % 128;
                        this.acknowledgeUpdate(expectedFirmwareVersion.intValue(), 0, status);
                        flowSeed = (flowState + 73) % 128;
                    }
                }

                // Disconnects after the final command. Disconnect errors are only logged, through
                // logExceptionStatic.
                lockProduct.disconnect(MLDisconnectType.None, FirmwareManager::logExceptionStatic);
                status.state = MLFirmwareUpdateState.Complete;
                status.percentComplete = 100;
                // The product manager is told the run finished before the final Complete report
                // goes to the delegate.
                lockProduct.getManager().onFirmwareUpdateFinished();
                MLProduct finishedProduct = lockProduct;
                finishedProduct.delegate.firmwareUpdateStatusUpdate(finishedProduct, status);
                int last = flowSeed;
                int lastXor = last ^ 0x19;
                int lastShifted = (last & 0x19 | lastXor) << 1;
                int lastNegated = -lastXor;
                int check = (lastShifted ^ lastNegated) + ((lastShifted & lastNegated) << 1);
                flowState = check % 128;
                if (check % 2 != 0) {
                    int trap = 58 / 0;
                }
                return;
            }

            // After the first command the product is also asked to disconnect, and then the chain
            // continues with the next write.
            if (commandSequence == 0) {
                int current = flowState;
                int currentAnd = current & 0x7b;
                int currentOr = -(-(current | 0x7b));
                flowSeed = ((currentAnd ^ currentOr) + ((currentOr & currentAnd) << 1)) % 128;
                lockProduct.disconnect(MLDisconnectType.None, new FirmwareCheckCallback());
                int after = flowState;
                int afterXor = after ^ 0x77;
                int afterShifted = (after & 0x77 | afterXor) << 1;
                int afterNegated = -afterXor;
                flowSeed = ((afterShifted ^ afterNegated) + ((afterShifted & afterNegated) << 1)) % 128;
            }

            FirmwareCommand[] commands = response.commands;
            // The next command is found by array index sequence + 1, which relies on each
            // command's sequence number matching its position. Only the last position is checked
            // in onDownloaded.
            this.writeCommand(response, commands[command.commandSequence + 1], status);
            int current = flowState;
            int check = (current & ~0x21 | ~current & 0x21) - ~-(-((current & 0x21) << 1)) - 1;
            flowSeed = check % 128;
            if (check % 2 == 0) {
                int trap = 9 / 0;
            }
            return;
        }

        // A failed write stops the chain, because no further writeCommand call is made.
        Logger.error("FirmwareManager", "Command " + command.commandSequence + " FAILED");
        lockProduct.getManager().inFirmwareUpdate = false;
        Logger.debugException(e);
        status.state = MLFirmwareUpdateState.Error;

        String message;
        try {
            message = e.getMessage();
            int current = flowState;
            int shifted = (current ^ 0x19 | current & 0x19) << 1;
            int negated = -(~current & 0x19 | current & ~0x19);
            flowSeed = ((shifted ^ negated) + ((negated & shifted) << 1)) % 128;
        } catch (Exception ex) {
            message = FirmwareUpdateExceptionType.ApplyFirmwareException.name();
        }

        status.error = new FirmwareUpdateException(FirmwareUpdateExceptionType.ApplyFirmwareException, message);
        MLProduct product = lockProduct;
        product.delegate.firmwareUpdateStatusUpdate(product, status);
        int last = flowState;
        int lastAnd = last & 0x25;
        int lastMasked = (last | 0x25) & ~lastAnd;
        int lastDoubled = -(-(lastAnd << 1));
        int check = (lastMasked & lastDoubled) + (lastMasked | lastDoubled);
        flowSeed = check % 128;
        if (check % 2 == 0) {
            int trap = 25 / 0;
        }
    }
}
