/*
 * Receives BLE scan results, keeps only supported products that are not yet tracked, and starts a
 * GATT connection for each one that passes. For a new device, onScanResult reports the discovery
 * to the delegate and asks whether to connect. It then gets the product from the delegate and
 * checks the licence region and firmware state. Finally it records the device in the scanner's
 * currentDevices map and connects in the background through a GattCallback. Scan failures are
 * passed on to the delegate.
 */
package com.evvelix.mlbluetoothsdk.bluetoothscanner;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.util.Log;

import com.evvelix.mlbluetoothsdk.ClientDevice;
import com.evvelix.mlbluetoothsdk.Interfaces.IMLLockScannerDelegate;
import com.evvelix.mlbluetoothsdk.MLBluetoothSDK;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.enums.MLBroadcastState;
import com.evvelix.mlbluetoothsdk.errors.MLCannotOperateInRegionError;
import com.evvelix.mlbluetoothsdk.license.LicenseManager;
import com.evvelix.mlbluetoothsdk.utility.AsyncJob;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for the {@link BluetoothLeScanner}
 */
public class ScanCallback extends android.bluetooth.le.ScanCallback {

    private static final String TAG = "ScanCallback";
    /**
     * Device ids shared across every scan result of this callback. The list is handed to
     * ackFWUpdates for an outdated lock, and a lock's id is removed once it is in boot mode or has
     * valid firmware.
     */
    private List<String> ackDeviceIds = new ArrayList<>();
    private Scanner scanner;
    private IMLLockScannerDelegate delegate;

    protected MLBluetoothSDK sdk;

    /**
     * Instantiates a new Scan callback.
     *
     * @param sdk     instance of {@link MLBluetoothSDK}
     * @param delegate      delegate of {@link IMLLockScannerDelegate}
     */
    public ScanCallback(MLBluetoothSDK sdk,
                        IMLLockScannerDelegate delegate) {

        this.sdk = sdk;
        // The scanner is read once here, so this callback keeps using the scanner the sdk held at
        // construction.
        this.scanner = sdk.scanner;
        this.delegate = delegate;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        // A missing collaborator or a result without a scan record ends handling quietly, since
        // ClientDevice is built from the scan record.
        if (sdk == null || delegate == null || scanner == null || scanner.currentDevices == null || result == null || result.getScanRecord() == null) {
            return;
        }

        ClientDevice clientDevice;
        try {
            clientDevice = new ClientDevice(result.getDevice(), result.getScanRecord());
        } catch (Exception ex) {
            return;
        }

        //return if device service id is not a Master Lock product
        if (!ClientDevice.isValidProduct(clientDevice.serviceUUID.toString())) {
            return;
        }

        // currentDevicesContains has three outcomes: null stops handling, true means the device is
        // already tracked and nothing more is done, and false starts the connect path.
        Boolean isInCurrentDevices = scanner.currentDevicesContains(clientDevice);

        if (isInCurrentDevices == null) {
            return;
        }

        if (!isInCurrentDevices) {
            delegate.didDiscoverDevice(clientDevice.getDeviceIdString());

            // When the delegate declines, the device is removed from the scanner so it is not held
            // as tracked.
            if (!delegate.shouldConnect(clientDevice.getDeviceIdString(), result.getRssi())) {
                scanner.remove(clientDevice);
                return;
            }

            MLProduct lock = MLProductBase.setSdk(delegate.productForDevice(clientDevice.getDeviceIdString()), sdk, clientDevice.firmwareVersion);

            // A region the licence does not permit is reported as a connect failure through the
            // lock's own delegate, and no connection is attempted.
            if (!LicenseManager.isPermittedInSelectedRegion(lock)) {
                lock.delegate.didFailToConnect(lock, new MLCannotOperateInRegionError(lock.region));
                return;
            }

            lock.inBootLoaderMode = clientDevice.isFWBootMode;
            lock.inFirmwareUpdate = lock.inBootLoaderMode;

            //  if product firmware is outdated ack updates
            if (clientDevice.isFWBootMode || lock.firmwareValid()) {
                if (ackDeviceIds.contains(lock.deviceId)) {
                    ackDeviceIds.remove(lock.deviceId);
                }
            } else {
                try {
                    lock.getManager().ackFWUpdates(ackDeviceIds);
                } catch (Exception ex) {
                    return;
                }
            }

            // An outdated lock that is not in boot mode stops here, after the ack step above, so
            // it never reaches the connect step.
            if (!lock.firmwareValid() && !clientDevice.isFWBootMode) {
                return;
            }

            if (clientDevice.isConnected || clientDevice.isConnecting) {
                return;
            }

            try {
                // Storing the device before connecting sends later scan results for the same id
                // into the already-tracked branch, so one device is not connected twice.
                scanner.currentDevices.put(clientDevice.deviceId, clientDevice);

                clientDevice.isConnected = false;

                final BluetoothDevice remoteDevice = clientDevice.bluetoothDevice;
                clientDevice.isConnecting = true;

                final GattCallback gattClientCallback = new GattCallback(clientDevice, delegate, scanner, sdk);

                // The connect starts only when GattCallback accepts the product; otherwise the
                // device still stays in currentDevices.
                if (gattClientCallback.isValidProduct(clientDevice) != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The connect runs off the scan callback thread through AsyncJob.
                        AsyncJob.doInBackground(() -> connectGatt(clientDevice, remoteDevice, gattClientCallback));
                    } else {
                        AsyncJob.doInBackground(() -> connectGattLegacy(clientDevice, remoteDevice, gattClientCallback));
                    }
                }

                Log.d(TAG, "Connecting To Product " + clientDevice.getDeviceIdString());

                if (clientDevice.isFWBootMode) {
                    // A boot-mode device also reports the firmwareUpdate broadcast state to the
                    // lock's delegate.
                    lock.delegate.didChangeState(lock, MLBroadcastState.firmwareUpdate);
                }
            } catch (Exception ex) {
                Log.d(TAG, "Add device exception: " + ex.getMessage());
            }

        }

    }

    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);

        // A delegate that throws UnsupportedOperationException from onScanFailed is tolerated, and
        // the exception is dropped.
        try {
            delegate.onScanFailed(errorCode);
        } catch (UnsupportedOperationException ex) {
        }
    }

    private void connectGatt(ClientDevice clientDevice, BluetoothDevice remoteDevice, GattCallback gattClientCallback) {
        // The returned BluetoothGatt is stored on the device, where commands such as ReadRssi read
        // it.
        clientDevice.gatt = remoteDevice.connectGatt(sdk.getApplicationContext(), false, gattClientCallback);
    }

    private void connectGattLegacy(ClientDevice clientDevice, BluetoothDevice remoteDevice, GattCallback gattClientCallback) {
        clientDevice.gatt = remoteDevice.connectGatt(sdk.getApplicationContext(), false, gattClientCallback);
    }
}
