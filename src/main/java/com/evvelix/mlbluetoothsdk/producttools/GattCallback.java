/*
 * Drives one BLE connection to a lock product from connect to teardown. On connect it discovers
 * services, picks the lock service and its characteristic, enables notifications and opens a
 * session. It then runs the product manager's queued commands one after another, passing each GATT
 * reply to the current command's completion. Android delivers the callbacks, and the heavier steps
 * are handed to AsyncJob background tasks, which call back into private methods through the static
 * helpers. Most failure paths end in finishGattOperation, which queues one teardown that
 * disconnects, closes the GATT and removes the device from the scan callback.
 */
package com.evvelix.mlbluetoothsdk.producttools;






import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.evvelix.mlbluetoothsdk.Interfaces.IMLLockScannerDelegate;
import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.commands.BaseCommand;
import com.evvelix.mlbluetoothsdk.commands.Disconnect;
import com.evvelix.mlbluetoothsdk.commands.ReadAuditTrail;
import com.evvelix.mlbluetoothsdk.commands.ReadBatteryLevel;
import com.evvelix.mlbluetoothsdk.commands.StartSession;
import com.evvelix.mlbluetoothsdk.enums.MLBroadcastState;
import com.evvelix.mlbluetoothsdk.lockstate.Visibility;
import com.evvelix.mlbluetoothsdk.utility.AsyncJob;
import com.evvelix.mlbluetoothsdk.utility.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.evvelix.mlbluetoothsdk.commands.Protocol.StringDecoder;

public class GattCallback extends BluetoothGattCallback {
    private static final String logTag;
    /**
     * UUIDs resolved once in the static block: the descriptor written to enable notifications, the
     * characteristic used for command traffic, and two service UUIDs that selectSecureService
     * chooses between.
     */
    private final static UUID descriptorUuid;
    private final static UUID characteristicUuid;
    private final static UUID bootloaderServiceUuid;

    /**
     * Static step counters shared by all instances and threads; every assignment takes a value
     * modulo 128, so both stay within 0 to 127.
     */
    private static int flowStepB = 1;
    private static int flowStepA = 0;

    private static final UUID secureServiceUuid;
    /**
     * Read by decodeString for every character it produces, so initDecodeKey must set it before
     * any decode.
     */
    private static long decodeKey;

    private final IMLLockScannerDelegate scannerDelegate;
    private final ClientDevice productForDevice;
    private final ScanCallback scanCallback;
    /**
     * Callbacks waiting for a remote RSSI result, in request order. processRssiQueue appends one
     * for each read it starts, and onReadRemoteRssi or finishRssiRead removes the head, so results
     * pair with callbacks first in, first out.
     */
    public List<MLCommandCallback<Integer>> rssiCompletedList = new ArrayList<>();
    /**
     * Null until setProduct runs, and also when the scanner delegate knows no product for the
     * device id; several callbacks dereference it without a check.
     */
    private MLProduct product;
    /**
     * True while a teardown is queued or running. finishGattOperation sets it and
     * cleanupConnection clears it at its end, so repeated failure reports queue only one cleanup.
     */
    private Boolean connecting = Boolean.FALSE;

    static {
        // The key must be set before the decodeString calls below. UUID.fromString throws on a
        // string that is not a valid UUID, and an exception here fails class initialisation.
        initDecodeKey();
        ViewConfiguration.getKeyRepeatDelay();
        SystemClock.elapsedRealtime();
        TextUtils.getCapsMode("", 0, 0);
        Color.alpha(0);
        logTag = "BluetoothGattCallback";
        int bootloaderIndex = TextUtils.indexOf("", "", 0);
        Object[] bootloaderResult = new Object[1];
        decodeString("",
                bootloaderIndex, bootloaderResult);
        bootloaderServiceUuid = UUID.fromString(((String) bootloaderResult[0]).intern());
        int secureIndex = View.MeasureSpec.getSize(0);
        Object[] secureResult = new Object[1];
        decodeString("",
                secureIndex, secureResult);
        secureServiceUuid = UUID.fromString(((String) secureResult[0]).intern());
        int characteristicIndex = TextUtils.lastIndexOf("", '0') + 1;
        Object[] characteristicResult = new Object[1];
        decodeString("",
                characteristicIndex, characteristicResult);
        characteristicUuid = UUID.fromString(((String) characteristicResult[0]).intern());
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int descriptorIndex = 1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        Object[] descriptorResult = new Object[1];
        decodeString("",
                descriptorIndex, descriptorResult);
        descriptorUuid = UUID.fromString(((String) descriptorResult[0]).intern());
        int step = flowStepA + 51;
        flowStepB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Holds the device record, the delegate used to look up products and report disconnects, and
     * the scan callback the device is removed from on teardown.
     */
    public GattCallback(ClientDevice productForDevice, IMLLockScannerDelegate delegate, ScanCallback scanCallback) {
        this.productForDevice = productForDevice;
        this.scannerDelegate = delegate;
        this.scanCallback = scanCallback;
    }

    /**
     * Success with STATE_CONNECTED runs the connect setup only if the device is not already marked
     * connected. STATE_DISCONNECTED is handled whatever the status. Any other pairing, such as a
     * failing status with STATE_CONNECTED, is logged as unknown and torn down.
     */
    @Override
    public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            flowStepA = (flowStepB + 91) % 128;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Logger.log("BLE State changed : CONNECTED " + product.deviceId);
                if (!productForDevice.isConnected) {
                    productForDevice.isConnected = true;
                    productForDevice.isConnecting = false;
                    product.getManager().updateBroadcastState(MLBroadcastState.awake);
                    Visibility.resetVisibility(product);

                    product.getManager().addStateChecks();
                    product.getManager().restartAsleepCountdown();

                    // Service discovery is the next step and its result arrives in
                    // onServicesDiscovered; a refused request tears the connection down at once.
                    if (gatt.discoverServices()) {
                        Logger.log("Discovering services " + productForDevice.getDeviceIdString());
                    } else {
                        Logger.log("Unable to discover services " + productForDevice.getDeviceIdString());
                        finishGattOperation(gatt);
                    }
                }
                return;
            }
        }
        // With a product attached, the manager's stored disconnect callback is completed and the
        // product delegate is told. Without one, the scanner delegate gets the raw status code
        // instead. Teardown follows in both cases.
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            productForDevice.isConnected = false;
            Logger.log(logTag, productForDevice.getDeviceIdString() + " -> DISCONNECTED - status: " + ((status == BluetoothGatt.GATT_SUCCESS) ? (flowStepB = (flowStepA + 125) % 128) >= 0 ? "SUCCESS" : "SUCCESS" : status));
            if (product != null) {
                product.isConnected = false;
                product.getManager().completeDisconnectCallback();
                product.delegate.didDisconnect(product);
            } else {
                scannerDelegate.bluetoothFailedWithDisconnectCode(productForDevice.getDeviceIdString(), status);
            }
            finishGattOperation(gatt);
            return;
        }
        Logger.log(productForDevice.getDeviceIdString() + " State changed unknown? " + newState);
        finishGattOperation(gatt);
    }

    /**
     * Defers to the base implementation; the PHY values are not kept.
     */
    @Override
    public void onPhyRead(final BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        flowStepB = (flowStepA + 87) % 128;
        super.onPhyRead(gatt, txPhy, rxPhy, status);
        int step = flowStepB + 125;
        flowStepA = step % 128;
        if (step % 2 != 0) {
            int unused = 33 / 0;
        }
    }

    /**
     * A failed read completes the oldest waiting callback with an exception. If the list is empty,
     * remove(0) throws and the empty catch drops it. A successful value is delivered on a
     * background thread.
     */
    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        int step = flowStepA + 45;
        flowStepB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        if (status != BluetoothGatt.GATT_SUCCESS) {
            try {
                rssiCompletedList.remove(0).result(null, new Exception("Unable to read rssi"));
            } catch (Exception e) {
            }
            return;
        }
        AsyncJob.doInBackground(() -> finishRssiRead(rssi));
        flowStepB = (flowStepA + 125) % 128;
    }

    /**
     * Runs on an AsyncJob thread and hands the value to the oldest waiting callback; an empty list
     * or a throwing callback ends the method quietly.
     */
    private void finishRssiRead(int rssi) {
        flowStepA = (flowStepB + 19) % 128;
        try {
            rssiCompletedList.remove(0).result(rssi, null);
        } catch (Exception e) {
            return;
        }
        int step = flowStepB + 41;
        flowStepA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Defers to the base implementation; the negotiated MTU is not stored.
     */
    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        int step = flowStepA + 123;
        flowStepB = step % 128;
        int parity = step % 2;
        super.onMtuChanged(gatt, mtu, status);
        if (parity == 0) {
            throw null;
        }
        flowStepA = (flowStepB + 61) % 128;
    }

    /**
     * A failing status is torn down by checkGattStatus. On success the gatt and the chosen
     * service's characteristic are stored on the device. When the product's connectionPriority is
     * 1, the value of CONNECTION_PRIORITY_HIGH, that priority is requested. The notification
     * descriptor is then written, and the session starts from onDescriptorWrite. A false return
     * from writeDescriptor is only logged.
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        flowStepB = (flowStepA + 61) % 128;
        if (checkGattStatus(status, gatt, "onServicesDiscovered")) {
            int step = flowStepB + 99;
            flowStepA = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return;
        }
        Logger.log("Services discovered");
        // Must run before findCharacteristic, which looks the service up by the UUID this step
        // stores on the device.
        selectSecureService(gatt);
        productForDevice.gatt = gatt;
        productForDevice.characteristic = findCharacteristic(gatt);
        if (productForDevice.characteristic == null) {
            Logger.log("\t-> onServicesDiscovered characteristic is null" + product.deviceId);
            finishGattOperation(gatt);
            return;
        }
        if (product.connectionPriority == 1) {
            try {
                gatt.requestConnectionPriority(1);
            } catch (Exception e) {
                Logger.debugException(e);
            }
        }
        Logger.log("\t-> onServicesDiscovered writing descriptor : " + product.deviceId);
        if (enableNotifications(gatt)) {
            Logger.log("\t-> writeDescriptor success : " + product.deviceId);
        } else {
            Logger.log("\t-> writeDescriptor FAILED : " + product.deviceId);
        }
    }

    /**
     * Replies to explicit reads arrive here; a good status passes the value to the current command
     * on a background thread.
     */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        int step = flowStepA + 67;
        flowStepB = step % 128;
        if (step % 2 == 0) {
            checkGattStatus(status, gatt, "onCharacteristicRead");
            throw null;
        }
        if (checkGattStatus(status, gatt, "onCharacteristicRead")) {
            return;
        }
        readCharacteristicAsync(gatt, characteristic);
        flowStepA = (flowStepB + 41) % 128;
    }

    /**
     * After a successful write, ReadAuditTrail and ReadBatteryLevel fetch their reply with an
     * explicit characteristic read on a background thread. Other commands wait for a notification
     * in onCharacteristicChanged. A failed write is torn down.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
        int step = flowStepA + 79;
        flowStepB = step % 128;
        if (step % 2 == 0) {
            checkGattStatus(status, gatt, "onCharacteristicWrite");
            throw null;
        }
        if (checkGattStatus(status, gatt, "onCharacteristicWrite")) {
            flowStepB = (flowStepA + 117) % 128;
        } else if (isReadCommand(product.getManager().getCurrentCommand())) {
            AsyncJob.doInBackground(() -> enableCharacteristicRead(gatt, characteristic, this));
        }
    }

    /**
     * Notifications carry the reply for every command except the two read commands, whose reply
     * comes through onCharacteristicRead instead. With no current command, isReadCommand gives
     * false, but handleReadResult then does nothing.
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        int step = flowStepA + 11;
        flowStepB = step % 128;
        if (step % 2 == 0) {
            isReadCommand(product.getManager().getCurrentCommand());
            throw null;
        }
        if (!isReadCommand(product.getManager().getCurrentCommand())) {
            readCharacteristicAsync(gatt, characteristic);
        }
        flowStepA = (flowStepB + 75) % 128;
    }

    /**
     * Once notifications are enabled, openSession runs on a background thread; a failed descriptor
     * write is torn down instead.
     */
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        flowStepB = (flowStepA + 121) % 128;
        if (checkGattStatus(status, gatt, "onDescriptorWrite")) {
            return;
        }
        Logger.log("Preparing Start Command");
        AsyncJob.doInBackground(() -> startProductSession(this, gatt));
        flowStepA = (flowStepB + 23) % 128;
    }

    /**
     * Sets the key that decodeString mixes into each character; the static block calls this before
     * its first decode.
     */
    public static void initDecodeKey() {
        decodeKey = 8022109308853426112L;
    }

    /**
     * True only for ReadAuditTrail and ReadBatteryLevel; a null command is an instance of neither
     * and gives false.
     */
    private static boolean isReadCommand(BaseCommand<?> command) {
        int step = flowStepB + 51;
        int next = step % 128;
        flowStepA = next;
        if (step % 2 != 0) {
            throw null;
        }
        if (!(command instanceof ReadAuditTrail) && !(command instanceof ReadBatteryLevel)) {
            return false;
        }
        next += 43;
        flowStepB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return true;
    }

    /**
     * Starts at most one queued RSSI read, then moves the manager to its next command and runs it.
     * A Disconnect is popped before it runs and its callback stored, to be completed when
     * STATE_DISCONNECTED arrives. Any other command stays current until its reply reaches
     * handleReadResult; a false or throwing execute tears down. With no command left, the
     * connection is closed unless the manager is in factory reset.
     */
    private void executeNextCommand(final BluetoothGatt gatt) {
        boolean result = false;
        String commandName;
        processRssiQueue();
        product.getManager().nextCommand();
        if (this.productForDevice != null) {
            flowStepA = (flowStepB + 81) % 128;
            if (product.getManager().getCurrentCommand() != null) {
                try {
                    BaseCommand<?> currentCommand = product.getManager().getCurrentCommand();
                    commandName = currentCommand.getClass().getSimpleName();
                    if (currentCommand instanceof Disconnect) {
                        Disconnect disconnect = (Disconnect) currentCommand;
                        product.getManager().setDisconnectCallback(disconnect.getCallback());
                        product.getManager().popCurrentCommand().execute(productForDevice, product);
                        return;
                    }
                    result = currentCommand.execute(productForDevice, product);
                } catch (Exception e) {
                    Logger.debugException(e);
                    // The catch leaves result false, so the FAIL branch calls finishGattOperation
                    // again; the connecting flag makes that repeat a no-op while the first cleanup
                    // is still pending.
                    finishGattOperation(gatt);
                    commandName = "unset";
                }
                if (result) {
                    Logger.log("ExecuteCommand " + commandName + " SUCCESS");
                    return;
                } else {
                    Logger.log("Execute Command " + commandName + " FAIL");
                    finishGattOperation(gatt);
                    return;
                }
            }
        }
        if (!product.getManager().isInFactoryReset()) {
            flowStepA = (flowStepB + 77) % 128;
            finishGattOperation(gatt);
        }
        int step = flowStepB + 77;
        flowStepA = step % 128;
        if (step % 2 != 0) {
            int unused = 21 / 0;
        }
    }

    /**
     * A missing descriptor tears down and returns false. Otherwise the return value of
     * writeDescriptor is passed on, which only says whether the write was started; the outcome
     * arrives in onDescriptorWrite.
     */
    private boolean enableNotifications(BluetoothGatt gatt) {
        flowStepA = (flowStepB + 89) % 128;
        BluetoothGattDescriptor desc = productForDevice.characteristic.getDescriptor(descriptorUuid);
        if (desc == null) {
            flowStepA = (flowStepB + 5) % 128;
            finishGattOperation(gatt);
            flowStepA = (flowStepB + 67) % 128;
            return false;
        }
        desc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        boolean result = gatt.writeDescriptor(desc);
        int step = flowStepA + 53;
        flowStepB = step % 128;
        if (step % 2 == 0) {
            int unused = 49 / 0;
        }
        return result;
    }

    /**
     * Returns null without tearing down when the selected service or its characteristic is absent,
     * leaving that to the caller. A found characteristic also has its local notification flag and
     * write type set before it is returned.
     */
    private BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt) {
        int step = flowStepB + 89;
        flowStepA = step % 128;
        if (step % 2 != 0) {
            gatt.getService(productForDevice.gattServiceUUID);
            throw null;
        }
        BluetoothGattService service = gatt.getService(productForDevice.gattServiceUUID);
        if (service != null) {
            int serviceStep = flowStepB + 17;
            flowStepA = serviceStep % 128;
            if (serviceStep % 2 != 0) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
                if (characteristic == null) return null;
                gatt.setCharacteristicNotification(characteristic, false);
                characteristic.setWriteType(4);
                return characteristic;
            }
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
            if (characteristic == null) return null;
            gatt.setCharacteristicNotification(characteristic, true);
            characteristic.setWriteType(2);
            return characteristic;
        }
        flowStepA = (flowStepB + 125) % 128;
        return null;
    }

    /**
     * Inverted sense: on a failing status it logs the source, starts teardown and returns true, so
     * callers return early on true and carry on with false.
     */
    private boolean checkGattStatus(int status, BluetoothGatt gatt, String source) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Logger.log("GattFail " + status + " " + source);
            finishGattOperation(gatt);
            flowStepB = (flowStepA + 1) % 128;
            return true;
        }
        int step = flowStepA + 5;
        flowStepB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return false;
    }

    /**
     * Visits every discovered service and stores whichever of the two known UUIDs it meets. If
     * both are present, the one later in getServices order wins. If neither is present,
     * gattServiceUUID keeps its previous value.
     */
    private void selectSecureService(BluetoothGatt gatt) {
        flowStepA = (flowStepB + 39) % 128;
        for (BluetoothGattService service : gatt.getServices()) {
            flowStepB = (flowStepA + 109) % 128;
            UUID uuid = service.getUuid();
            if (uuid.equals(secureServiceUuid)) {
                productForDevice.gattServiceUUID = secureServiceUuid;
                Logger.log("Using secure service.");
                flowStepB = (flowStepA + 27) % 128;
            } else if (uuid.equals(bootloaderServiceUuid)) {
                productForDevice.gattServiceUUID = bootloaderServiceUuid;
                Logger.log("Using secure bootloader service.");
            }
        }
    }

    /**
     * Queues handleReadResult on a background thread, so command completion and the next write run
     * off the thread that delivered the callback.
     */
    private void readCharacteristicAsync(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        flowStepA = (flowStepB + 53) % 128;
        AsyncJob.doInBackground(() -> handleCharacteristicRead(gatt, characteristic, this));
        int step = flowStepA + 75;
        flowStepB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * The value comes back in onCharacteristicRead. A request that is not started tears down,
     * since no reply callback would follow.
     */
    private void readCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (!gatt.readCharacteristic(characteristic)) {
            flowStepA = (flowStepB + 119) % 128;
            Logger.log("read fail");
            finishGattOperation(gatt);
            flowStepA = (flowStepB + 9) % 128;
        }
    }

    /**
     * Passes the received bytes to the current command's completion. StartSession is left as
     * current; any other command restarts the asleep countdown and is popped before
     * executeNextCommand picks the next. Nothing happens when no command is current. Any
     * exception, including one from completion, tears down.
     */
    private void handleReadResult(BluetoothGattCharacteristic characteristic, BluetoothGatt gatt) {
        try {
            BaseCommand<?> currentCommand = product.getManager().getCurrentCommand();
            if (currentCommand != null) {
                int step = flowStepA + 77;
                flowStepB = step % 128;
                currentCommand.completion(productForDevice, product, characteristic.getValue());
                if (step % 2 == 0) {
                    throw null;
                }
                if (!(currentCommand instanceof StartSession)) {
                    product.getManager().restartAsleepCountdown();
                    product.getManager().popCurrentCommand();
                }
                executeNextCommand(gatt);
            }
        } catch (Exception e) {
            Logger.debugException(e);
            finishGattOperation(gatt);
            return;
        }
        flowStepB = (flowStepA + 49) % 128;
    }

    /**
     * Entry point for teardown. The cleanup runs later on a background thread, so this returns at
     * once and the GATT is still open right after the call.
     */
    private void finishGattOperation(BluetoothGatt gatt) {
        flowStepB = (flowStepA + 99) % 128;
        if (!connecting) {
            connecting = true;
            runConnectFlow(gatt);
        }
        flowStepB = (flowStepA + 27) % 128;
    }

    /**
     * Takes one pending callback from the manager per call, so each executeNextCommand starts at
     * most one RSSI read. If readRemoteRssi throws, the exception goes to the first waiting
     * callback through get(0), which leaves that entry in the list.
     */
    private void processRssiQueue() {
        int step = flowStepB + 105;
        flowStepA = step % 128;
        if (step % 2 != 0) {
            product.getManager().rssiPendingCallbackList.isEmpty();
            throw null;
        }
        if (!product.getManager().rssiPendingCallbackList.isEmpty()) {
            try {
                rssiCompletedList.add(product.getManager().rssiPendingCallbackList.remove(0));
                productForDevice.gatt.readRemoteRssi();
                return;
            } catch (Exception e) {
                try {
                    rssiCompletedList.get(0).result(null, e);
                    return;
                } catch (Exception e2) {
                }
            }
        }
        int nextStep = flowStepA + 63;
        flowStepB = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
    }

    /**
     * Defers cleanupConnection to an AsyncJob background thread by way of handleScanFailure.
     */
    private void runConnectFlow(BluetoothGatt gatt) {
        flowStepA = (flowStepB + 19) % 128;
        AsyncJob.doInBackground(() -> handleScanFailure(this, gatt));
        flowStepA = (flowStepB + 67) % 128;
    }

    public static void startProductSession(GattCallback gattCallback, BluetoothGatt bluetoothGatt) {
        gattCallback.openSession(bluetoothGatt);
    }

    public static void handleCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, GattCallback gattCallback) {
        gattCallback.handleReadResult(characteristic, gatt);
    }

    /**
     * Asks the manager for its start-session command and executes it, passing a runnable that
     * tears the connection down when the manager invokes it. A failure while building or executing
     * the command is reported to the product delegate as didFailToConnect.
     */
    private void openSession(BluetoothGatt gatt) {
        int step = flowStepA + 71;
        flowStepB = step % 128;
        try {
            if (step % 2 != 0) {
                product.getManager().startSession(() -> handleConnectAttempt(this, gatt))
                        .execute(productForDevice, product);
            } else {
                product.getManager().startSession(() -> handleConnectAttempt(this, gatt))
                        .execute(productForDevice, product);
                throw null;
            }
        } catch (Exception e) {
            Logger.debugException(e);
            product.delegate.didFailToConnect(product, e);
            return;
        }
        flowStepA = (flowStepB + 11) % 128;
    }

    public static void handleScanFailure(GattCallback gattCallback, BluetoothGatt bluetoothGatt) {
        gattCallback.cleanupConnection(bluetoothGatt);
    }

    /**
     * Disconnects only when the device is marked connected, then closes any non-null gatt and
     * removes the device from the scan callback. Each step has its own catch, so a failure in one
     * does not skip the others. The connecting flag is cleared last, so a later failure can queue
     * a new cleanup.
     */
    private void cleanupConnection(final BluetoothGatt gatt) {
        if ((productForDevice != null) && productForDevice.isConnected) {
            int step = flowStepA + 93;
            flowStepB = step % 128;
            if (step % 2 == 0) {
                productForDevice.isConnected = true;
            } else {
                productForDevice.isConnected = false;
            }
            productForDevice.isConnecting = false;
            try {
                gatt.disconnect();
            } catch (Exception ignored) {
            }
        }
        if (gatt != null) {
            flowStepA = (flowStepB + 45) % 128;
            try {
                gatt.close();
            } catch (Exception ignored) {
            }
            Logger.log(logTag, "GATT closed.");
        }
        try {
            scanCallback.remove(productForDevice);
        } catch (Exception e2) {
            Logger.debugException(e2);
        }
        connecting = false;
    }

    public static void handleConnectAttempt(GattCallback gattCallback, BluetoothGatt bluetoothGatt) {
        gattCallback.handleConnectFailure(bluetoothGatt);
    }

    private void handleConnectFailure(BluetoothGatt gatt) {
        int step = flowStepB + 95;
        flowStepA = step % 128;
        finishGattOperation(gatt);
        if (step % 2 != 0) {
            throw null;
        }
        flowStepB = (flowStepA + 125) % 128;
    }

    public static void enableCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, GattCallback gattCallback) {
        gattCallback.readCharacteristic(bluetoothGatt, bluetoothGattCharacteristic);
    }

    /**
     * Looks the product up by device id string and returns null when the delegate has none. A
     * found product gets the memory map for the device's sku, the device's firmware version and
     * its boot-loader flag.
     */
    public MLProduct setProduct(ClientDevice productForDevice) {
        int step = flowStepB + 25;
        flowStepA = step % 128;
        if (step % 2 != 0) {
            product = scannerDelegate.productForDevice(productForDevice.getDeviceIdString());
            throw null;
        }
        product = scannerDelegate.productForDevice(productForDevice.getDeviceIdString());
        if (product == null) {
            int nullStep = flowStepB + 113;
            flowStepA = nullStep % 128;
            if (nullStep % 2 != 0) {
                throw null;
            }
            return null;
        }
        product.manager.memoryMap = TemporaryMemoryMap.memoryMapFor(productForDevice.sku);
        product.manager.firmwareVersion = productForDevice.firmwareVersion;
        product.inBootLoaderMode = productForDevice.isFWBootMode;
        return product;
    }

    // Decodes an encoded string constant and stores it in result[0].
    private static void decodeString(String str, int index, Object[] result) {
        // Works under StringDecoder.lock because position and offset are shared static fields.
        // prepare builds the working buffer from the key, the characters and the index. Each char
        // from position 4 on is then mixed, and the first four chars are left out of the result.
        char[] charArray = str != null ? str.toCharArray() : null;
        String decoded;
        synchronized (StringDecoder.lock) {
            char[] chars = StringDecoder.prepare(decodeKey, charArray, index);
            StringDecoder.position = 4;
            while (StringDecoder.position < chars.length) {
                StringDecoder.offset = StringDecoder.position - 4;
                int current = StringDecoder.position;
                // The four leading chars are never changed by the loop, so each later char is
                // XORed with one of them and with offset times decodeKey, cut to 16 bits by the
                // casts. For position 5 the offset is 1, so chars[5] is XORed with chars[1] and
                // the low 16 bits of decodeKey.
                chars[current] = (char) (int) (chars[current] ^ chars[current % 4]
                        ^ StringDecoder.offset * decodeKey);
                StringDecoder.position++;
            }
            decoded = new String(chars, 4, chars.length - 4);
        }
        result[0] = decoded;
    }
}
