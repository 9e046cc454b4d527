/*
 * Drives one Android GATT connection to a discovered lock from connect to close. A successful
 * connect marks the device connected, sets the product's broadcast state to awake, starts state
 * monitoring and discovers services. Discovery picks the lock service and characteristic and
 * writes the notification descriptor, and that write's completion starts a StartSession command.
 * After that, each notified or read value completes the product's current command and the next
 * command from the manager queue is run. The device and productForDevice are shared by all
 * callbacks; productForDevice is used unchecked on the connect path, so resolveProduct must have
 * set it first.
 */
package com.evvelix.mlbluetoothsdk.bluetoothscanner;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.evvelix.mlbluetoothsdk.ClientDevice;
import com.evvelix.mlbluetoothsdk.Interfaces.IMLLockScannerDelegate;
import com.evvelix.mlbluetoothsdk.MLBluetoothSDK;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.commands.BaseCommand;
import com.evvelix.mlbluetoothsdk.commands.Disconnect;
import com.evvelix.mlbluetoothsdk.commands.ReadAuditTrail;
import com.evvelix.mlbluetoothsdk.commands.StartSession;
import com.evvelix.mlbluetoothsdk.commands.memory.FirmwareUpdateCommand;
import com.evvelix.mlbluetoothsdk.commands.memory.WriteAuthenticatedCommand;
import com.evvelix.mlbluetoothsdk.enums.MLBroadcastState;
import com.evvelix.mlbluetoothsdk.enums.MLFirmwareUpdateState;
import com.evvelix.mlbluetoothsdk.errors.MLBluetoothCommunicationFailedException;
import com.evvelix.mlbluetoothsdk.errors.MLCouldNotStartSessionError;
import com.evvelix.mlbluetoothsdk.models.MLFirmwareUpdateStatus;
import com.evvelix.mlbluetoothsdk.producttools.TemporaryMemoryMap;
import com.evvelix.mlbluetoothsdk.utility.AsyncJob;
import com.evvelix.mlbluetoothsdk.utility.Logger;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.UUID;

public class GattCallback extends BluetoothGattCallback {
    /**
     * The tag takes the base class's simple name, so log lines show "BluetoothGattCallback" and
     * not this class's name.
     */
    private static final String TAG = BluetoothGattCallback.class.getSimpleName();

    //region Fields
    //region [Fields] - constants
    private static final UUID BASIC_SERVICE_UUID = UUID.fromString("94e00000-5d5b-11e4-846f-4437e6b36dfb");
    private static final UUID ADVANCED_SERVICE_UUID = UUID.fromString("94e00001-5d5b-11e4-846f-4437e6b36dfb");
    private static final UUID CHARACTERISTIC_UUID = UUID.fromString("94e00002-5d5b-11e4-846f-4437e6b36dfb");
    /**
     * Descriptor on the lock characteristic that gets ENABLE_NOTIFICATION_VALUE in
     * onServicesDiscovered; its write completion triggers the session start.
     */
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    //endregion

    //region [Fields] - private
    private ClientDevice didDiscoverDevice;
    /**
     * Maps a device id to its product, and receives raw disconnect codes when no product was
     * resolved.
     */
    private IMLLockScannerDelegate IMLLockScannerDelegate;
    /**
     * Null until resolveProduct finds a product; while null, disconnect paths report through the
     * scanner delegate instead of a product delegate.
     */
    private MLProduct productForDevice;
    /**
     * Scanner from which the device is removed at the end of closeGatt.
     */
    private Scanner bluetoothReady;
    /**
     * get() may return null once the SDK is no longer reachable; setSdk then fails only if it has
     * to create a manager.
     */
    private WeakReference<MLBluetoothSDK> IMLProductDelegate;
    /**
     * True while a closeGatt is scheduled, so that repeated failures schedule a single close;
     * closeGatt resets it to false when it finishes.
     */
    private Boolean shouldConnect = false;
    //endregion
    //endregion


    /**
     * Constructor for GattCallback
     * It needs a ClientDevice, IMLLockScannerDelegate, Scanner and the SDK
     *
     * @param didDiscoverDevice
     * @param IMLLockScannerDelegate
     * @param bluetoothReady
     * @param bluetoothSDK
     */
    GattCallback(ClientDevice didDiscoverDevice,
                 IMLLockScannerDelegate IMLLockScannerDelegate,
                 Scanner bluetoothReady,
                 MLBluetoothSDK bluetoothSDK) {
        this.didDiscoverDevice = didDiscoverDevice;
        this.IMLLockScannerDelegate = IMLLockScannerDelegate;
        this.bluetoothReady = bluetoothReady;
        // The SDK is held weakly, so this callback does not keep it reachable.
        this.IMLProductDelegate = new WeakReference<>(bluetoothSDK);
    }

    //region [Internal Methods]
    final MLProduct resolveProduct(ClientDevice device) {
        // An unknown device id leaves productForDevice null and returns null before any other
        // state is set.
        this.productForDevice = this.IMLLockScannerDelegate.productForDevice(device.getDeviceIdString());
        if (this.productForDevice == null) return null;

        // An SDK is attached only once, so a product that already has one keeps its SDK and
        // manager.
        if (!this.productForDevice.hasSDK()) {
            this.productForDevice = MLProductBase.setSdk(this.productForDevice, this.IMLProductDelegate.get(),
                    device.firmwareVersion);
        }
        // Each resolve refreshes the memory map from the advertised sku, along with the firmware
        // version and bootloader flag.
        this.productForDevice.memoryMap = TemporaryMemoryMap.memoryMapFor(device.sku);
        this.productForDevice.firmwareVersion = device.firmwareVersion;
        this.productForDevice.inBootLoaderMode = device.isFWBootMode;
        // A product in bootloader mode is treated as already being in a firmware update.
        this.productForDevice.inFirmwareUpdate = this.productForDevice.inBootLoaderMode;
        return this.productForDevice;
    }
    //endregion



    //region [Overridden Base-Class Methods]
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

        // A GATT_SUCCESS status combined with STATE_DISCONNECTED matches none of the branches
        // below and is ignored.
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothGatt.STATE_CONNECTED) {
            // Repeated connected events are ignored once the device is marked connected.
            if (!didDiscoverDevice.isConnected) {
                didDiscoverDevice.isConnected = true;
                didDiscoverDevice.isConnecting = false;

                productForDevice.getManager().updateBroadcastState(MLBroadcastState.awake);
                productForDevice.getManager().startMonitoringState();

                // The result of discovery arrives in onServicesDiscovered.
                gatt.discoverServices();
            }
        }
        else if (status != BluetoothGatt.GATT_SUCCESS && newState == BluetoothGatt.STATE_DISCONNECTED) {
            // A disconnect with a failure status resolves the pending command by type. Disconnect
            // succeeds; StartSession fails without being popped; firmware updates and
            // authenticated writes fail with "Device Disconnected". Other command types stay
            // current.
            didDiscoverDevice.isConnected = false;
            Logger.log(TAG, "-> DISCONNECTED - status: " + status);
                if (productForDevice != null) {
                    productForDevice.isConnected = false;
                    if (productForDevice.currentCommand != null) {
                        BaseCommand command = productForDevice.currentCommand;
                        if (command instanceof Disconnect) {
                            try {
                                //a requested disconnect completes successfully
                                ((BaseCommand) command).callback.result("Success", null);
                            } catch (Exception ignore) {
                            }
                            // After reporting success, the Disconnect command is popped so that it
                            // is not run again.
                            productForDevice.getManager().popCurrentCommand();
                        } else if (command instanceof StartSession) {
                            // dont pop any current commands.
                            MLCouldNotStartSessionError err = new MLCouldNotStartSessionError();
                            Logger.debug("SDK", "fail at StartSession");
                            try {
                                ((BaseCommand) command).callback.result(null, err);
                            } catch (Exception ignore) {
                                // This also runs when the callback is null, because the resulting
                                // NullPointerException is caught here.
                                this.productForDevice.delegate.didFailToConnect(productForDevice, err);
                            }
                        } else if (command instanceof FirmwareUpdateCommand){
                            try {
                                ((BaseCommand) command).callback.result(productForDevice,
                                        new Exception("Device Disconnected"));
                            } catch (Exception e) {
                                Logger.debugException(e);

                                // report the disconnect through the delegate instead
                                MLFirmwareUpdateStatus updateStatus = new MLFirmwareUpdateStatus();
                                updateStatus.state = MLFirmwareUpdateState.Error;
                                updateStatus.error = new Exception("Device Disconnected");
                                productForDevice.delegate.firmwareUpdateStatusUpdate(productForDevice,updateStatus);
                            }
                            // The firmware command is popped whether or not its callback threw.
                            productForDevice.getManager().popCurrentCommand();
                        } else if (command instanceof WriteAuthenticatedCommand) {
                            try {
                                ((BaseCommand) command).callback.result(productForDevice,
                                        new Exception("Device Disconnected"));
                            } catch (Exception e) {
                                Logger.debugException(e);
                            }
                            productForDevice.getManager().popCurrentCommand();
                        }
                    }
                    // The delegate hears of the disconnect for every command type, after the
                    // command has been handled.
                    productForDevice.delegate.didDisconnect(productForDevice);
                } else {
                    // No product was resolved, so only the device id and raw status code can be
                    // reported.
                    IMLLockScannerDelegate.bluetoothFailedWithDisconnectCode(didDiscoverDevice.getDeviceIdString(), status);
                }

                if (!shouldConnect) {
                    shouldConnect = true;
                    AsyncJob.doInBackground(() -> closeGatt(gatt));
                }


        } else if (status != BluetoothGatt.GATT_SUCCESS) {
            // Any other failure status reports a disconnect without touching the command or the
            // connected flags, then closes.
            if (productForDevice != null) {
                productForDevice.delegate.didDisconnect(productForDevice);
            } else {
                IMLLockScannerDelegate.bluetoothFailedWithDisconnectCode(didDiscoverDevice.getDeviceIdString(), status);
            }
            Logger.log(TAG, "connection state NOT SUCCESS - status: " + status + " | newState:" + newState);

            if (!shouldConnect) {
                shouldConnect = true;
                AsyncJob.doInBackground(() -> closeGatt(gatt));
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // On failure, checkStatus fails the current command and schedules a close.
        if (!checkStatus(status, gatt)) return;


        // When both services are listed, the last one in the list wins; if neither is found,
        // gattServiceUUID keeps its earlier value.
        for (BluetoothGattService service : gatt.getServices()) {
            // remember the last known lock service found
            if (service.getUuid().equals(ADVANCED_SERVICE_UUID)) {
                didDiscoverDevice.gattServiceUUID = ADVANCED_SERVICE_UUID;
            } else if (service.getUuid().equals(BASIC_SERVICE_UUID)) {
                didDiscoverDevice.gattServiceUUID = BASIC_SERVICE_UUID;
            }
        }

        // The gatt is stored on the device object, which is what commands receive in execute.
        didDiscoverDevice.gatt = gatt;

        //find the lock characteristic; without it the connection is closed.
        BluetoothGattService service = gatt.getService(didDiscoverDevice.gattServiceUUID);
        BluetoothGattCharacteristic characteristic;
        if (service != null) {
            characteristic = service.getCharacteristic(CHARACTERISTIC_UUID);
            if (characteristic != null) {
                // Notifications are enabled locally here; the remote side is enabled by the
                // descriptor write below.
                gatt.setCharacteristicNotification(characteristic, true);
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            }
        } else {
            characteristic = null;
        }
        didDiscoverDevice.characteristic = characteristic;

        // Without a lock service or characteristic no command can be exchanged, so the connection
        // is closed.
        if (didDiscoverDevice.characteristic == null) {
            if (!shouldConnect) {
                shouldConnect = true;
                AsyncJob.doInBackground(() -> closeGatt(gatt));
            }
            return;
        }
        try {
            // A failed priority request is only logged, and setup continues.
            gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        } catch (Exception e) {
            Logger.debugException(e);
        }
        BluetoothGattDescriptor descriptor = didDiscoverDevice.characteristic.getDescriptor(CLIENT_CONFIG_UUID);
        // Without this descriptor, notifications cannot be switched on at the device, so the
        // connection is closed.
        if (descriptor == null) {
            // Failed.
            if (!shouldConnect) {
                shouldConnect = true;
                AsyncJob.doInBackground(() -> closeGatt(gatt));
            }
        } else {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // Completion arrives in onDescriptorWrite, which starts the session.
            gatt.writeDescriptor(descriptor);
        }

        Logger.debug("SDK", "\t-> onServicesDiscovered");
    }


    /**
     * Writes are not acknowledged here; command results come back through onCharacteristicChanged
     * or onCharacteristicRead.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
    }

    @Override
    public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        super.onPhyRead(gatt, txPhy, rxPhy, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

        if (!checkStatus(status, gatt)) return;

        //notifications enabled: start the session
        StartSession command = new StartSession((o, err) -> onSessionStarted(gatt, o, err));
        // Set as current before it runs, so that the device's reply completes this command in
        // handleCharacteristic.
        productForDevice.currentCommand = command;
        AsyncJob.doInBackground(() -> executeSession(command));
    }

    /**
     * A failed session is reported as MLCouldNotStartSessionError, whatever the underlying error
     * was, and the connection is then closed.
     */
    private void onSessionStarted(BluetoothGatt gatt, Object o, Exception err) {
        if (err == null) {
            //success!
            productForDevice.delegate.didConnect(productForDevice);
        } else {
            Logger.log(TAG, "StartSession FAILED - " + err.getLocalizedMessage());
            productForDevice.delegate.didFailToConnect(productForDevice, new MLCouldNotStartSessionError());

            if (!shouldConnect) {
                shouldConnect = true;
                AsyncJob.doInBackground(() -> closeGatt(gatt));
            }
        }
    }

    /**
     * An exception thrown by execute goes to the session callback, so it is handled like a failed
     * session.
     */
    private void executeSession(StartSession session) {
        try {
            session.execute(didDiscoverDevice, productForDevice);
        } catch (Exception e) {
            session.callback.result(null, e);
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        if (!checkStatus(status, gatt)) return;
        // The RSSI is packed as 4 big-endian bytes; for example, -60 becomes FF FF FF C4.
        ByteBuffer buff = ByteBuffer.allocate(4);
        buff.putInt(rssi);
        byte[] rssiBytes = buff.array();

        AsyncJob.doInBackground(() -> completeRssiCommand(rssiBytes, gatt));
    }

    private void completeRssiCommand(byte[] rssiBytes, BluetoothGatt gatt) {
        // This relies on a current command being set: it completes that command with the RSSI
        // bytes, pops it and runs the next.
        productForDevice.getManager().startMonitoringState();
        productForDevice.currentCommand.completion(didDiscoverDevice, productForDevice, rssiBytes);
        productForDevice.getManager().popCurrentCommand();
        executeNextCommand(gatt);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
           // While an audit trail is being read, the notified value is not used; an explicit read
           // is issued, and its result arrives in onCharacteristicRead.
           if (productForDevice.currentCommand != null && productForDevice.currentCommand instanceof ReadAuditTrail) {
            // while reading the audit trail, a change triggers an explicit read
            gatt.readCharacteristic(characteristic);
        } else {
            // The value is taken on the callback thread before the work is handed to the
            // background.
            byte[] value = characteristic.getValue();
            AsyncJob.doInBackground(() -> handleCharacteristic(value, gatt));
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

        if (!checkStatus(status, gatt)) return;
        // The read path passes the characteristic itself, so its value is taken on the background
        // thread.
        AsyncJob.doInBackground(() -> handleCharacteristic(characteristic, gatt));
    }

    private void handleCharacteristic(BluetoothGattCharacteristic characteristic, BluetoothGatt gatt) {
        handleCharacteristic(characteristic.getValue(), gatt);
    }

    private void handleCharacteristic(byte[] value, BluetoothGatt gatt) {
        try {
            //completeCurrentCommand
            productForDevice.currentCommand.completion(didDiscoverDevice, productForDevice, value);
            // If the product is no longer connected, the command is neither popped nor followed by
            // the next one.
            if (productForDevice.isConnected) {
                // StartSession is not popped; instead the manager adds state checks, and the next
                // command then replaces it as current.
                if (productForDevice.currentCommand.getClass() == StartSession.class) {
                    //if a "start_session" -> add state checks
                    productForDevice.getManager().addStateChecks();

                } else {
                    productForDevice.getManager().popCurrentCommand();
                    productForDevice.getManager().startMonitoringState();
                }
                executeNextCommand(gatt);
            }
        } catch (Exception e) {
            if (!shouldConnect) {
                shouldConnect = true;
                AsyncJob.doInBackground(() -> closeGatt(gatt));
            }
        }
    }
    //endregion


    //region private methods
    private void executeNextCommand(BluetoothGatt gatt) {
        //execute next commands/internal tasks
        productForDevice.currentCommand = productForDevice.getManager().nextCommand();
        // An empty queue (nextCommand returns null) also closes the connection.
        if (didDiscoverDevice != null && productForDevice.currentCommand != null) {
            try {
                // If a command fails to start, the error is logged and the connection is closed.
                productForDevice.currentCommand.execute(didDiscoverDevice, productForDevice);
            } catch (Exception e) {
                Logger.debugException(e);
                if (!shouldConnect) {
                    shouldConnect = true;
                    AsyncJob.doInBackground(() -> closeGatt(gatt));
                }
            }
        } else {
            if (!shouldConnect) {
                shouldConnect = true;
                AsyncJob.doInBackground(() -> closeGatt(gatt));
            }
        }
    }

    /**
     * Returns true on GATT_SUCCESS. Otherwise it fails the current command's callback, if present,
     * with MLBluetoothCommunicationFailedException, schedules a close and returns false.
     */
    private boolean checkStatus(int status, BluetoothGatt gatt) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            if (productForDevice != null) {
                if (productForDevice.currentCommand != null && ((BaseCommand) productForDevice.currentCommand).callback != null) {
                    ((BaseCommand) productForDevice.currentCommand).callback.result(null, new MLBluetoothCommunicationFailedException());
                }
            }
            if (!shouldConnect) {
                shouldConnect = true;
                AsyncJob.doInBackground(() -> closeGatt(gatt));
            }
            return false;
        }
        return true;
    }

    private void closeGatt(BluetoothGatt gatt) {
        // The flag is cleared before disconnect, and disconnect is called only while the device is
        // marked connected; close runs for any non-null gatt.
        if (didDiscoverDevice != null && didDiscoverDevice.isConnected) {
            didDiscoverDevice.isConnected = false;

            try {
                gatt.disconnect();
            } catch (Exception ignore) {
            }


        }

        if (gatt != null) {
            try {
                gatt.close();
            } catch (Exception ignore) {
            }
            Logger.log(TAG, "\t\t\t\tgatt closed!");
        }

        try {
            // The device is removed from the scanner even if disconnect or close threw;
            // shouldConnect is reset last so that a later failure can schedule a close again.
            bluetoothReady.remove(didDiscoverDevice);
        } catch (Exception ignore) {
        }
        shouldConnect = false;
    }
    //endregion


}
