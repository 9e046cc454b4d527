/*
 * Filters BLE scan records down to supported lock products and decides whether to connect. A known
 * product's manager decides, otherwise the delegate decides from the RSSI. The product must then
 * pass region licensing, configuration and firmware checks, and the GATT connection is opened on a
 * background job. currentDevices, keyed by device id, holds devices whose connection has been
 * started, so later scan records for the same device are ignored until remove() drops it. The
 * GattCallback built for each device gets a reference to this object.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Build;

import com.evvelix.mlbluetoothsdk.Interfaces.IMLLockScannerDelegate;
import com.evvelix.mlbluetoothsdk.MLBluetoothSDK;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.Scanner;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.enums.MLBroadcastState;
import com.evvelix.mlbluetoothsdk.errors.MLCannotOperateInRegionError;
import com.evvelix.mlbluetoothsdk.errors.MLCouldNotStartSessionError;
import com.evvelix.mlbluetoothsdk.license.LicenseManager;
import com.evvelix.mlbluetoothsdk.lockstate.Visibility;
import com.evvelix.mlbluetoothsdk.utility.AsyncJob;
import com.evvelix.mlbluetoothsdk.utility.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.evvelix.mlbluetoothsdk.bluetoothscanner.MLProductBase;

public class ScanCallback extends android.bluetooth.le.ScanCallback {
    /**
     * Passed to the manager's ackFWUpdates when a device has invalid firmware outside boot mode,
     * and pruned of a device's entry in every other case.
     */
    private List<String> pendingAcks = new ArrayList<>();
    private IMLLockScannerDelegate delegate;

    /**
     * Concurrent map because connectGatt runs on a background job and may remove entries while
     * scan results are read on the callback thread.
     */
    public Map<Long, ClientDevice> currentDevices;

    public ScanCallback(Scanner scanner, IMLLockScannerDelegate delegate) {
        this.delegate = delegate;

        if (currentDevices == null) {
            // The map is created here, so the null checks elsewhere only matter if a caller
            // assigns null to the public field.
            currentDevices = new ConcurrentHashMap<Long, ClientDevice>();
        }
    }

    public void remove(ClientDevice device) {
        try {
            // ConcurrentHashMap rejects null keys, so a null device or deviceId throws
            // NullPointerException here; it is swallowed, and removing such a device does nothing.
            currentDevices.remove(device.deviceId);
        } catch (NullPointerException ignored) {

        }
    }

    /***
     * Gets called every time the BLE stack finds a scan record.
     */
    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        if (delegate == null) {
            return;
        }

        if (currentDevices == null) {
            return;
        }

        if (result == null) {
            return;
        }

        if (result.getScanRecord() == null) {
            return;
        }

        ClientDevice clientDevice;
        try {
            // Building a ClientDevice can throw on a record it cannot parse; that record is logged
            // and skipped, and later records are still processed.
            clientDevice = new ClientDevice(result.getDevice(), result.getScanRecord());

        } catch (Exception e) {
            e.printStackTrace();

            return;
        }

        if (!ClientDevice.isValidProduct(clientDevice.serviceUUID.toString())) {
            return;
        }

        // A device already in the map has a connection in progress or open, so repeated
        // advertisements from it stop here.
        if (currentDevicesContains(clientDevice)) {
            Logger.warn("Discovered device is already connected or connecting:  " + clientDevice.getDeviceIdString());
            return;
        }

        delegate.didDiscoverDevice(clientDevice.getDeviceIdString());

        // May be null when the delegate has no product for this id; the null case is handled
        // below.
        MLProduct product = MLProductBase.resolveProduct(delegate.productForDevice(clientDevice.getDeviceIdString()), clientDevice.firmwareVersion);

        boolean shouldConnect;

        if (product != null) {
            // With a known product, visibility is reset and its manager decides; without one, the
            // delegate decides from the device id and RSSI.
            Visibility.resetVisibility(product);

            shouldConnect = product.manager.didDiscoverDevice(delegate, clientDevice, result);
        } else {
            shouldConnect = delegate.shouldConnect(clientDevice.getDeviceIdString(), result.getRssi());
        }

        if (!shouldConnect) {
            return;
        }

        // The delegate is asked again when the product is null or lacks an expected firmware
        // version, key or profile, so a product it returns at this point is used instead.
        if (!isProductConfigured(product)) {
            product = MLProductBase.resolveProduct(delegate.productForDevice(clientDevice.getDeviceIdString()), clientDevice.firmwareVersion);
        }

        if (product == null) {
            return;
        }

        // The region check runs before the configuration check, so an unlicensed region is
        // reported as a region error even when the product is also unconfigured.
        if (!LicenseManager.isPermittedInSelectedRegion(product)) {
            product.delegate.didFailToConnect(product, new MLCannotOperateInRegionError(product.region));
            return;
        }

        if (!isProductConfigured(product)) {
            product.delegate.didFailToConnect(product, new MLCouldNotStartSessionError());
            return;
        }

        product.inBootLoaderMode = clientDevice.isFWBootMode;

        // Sets the manager's expected key index from the advertisement before any acknowledgement
        // or connection work uses the manager.
        applyKeyIndex(product, clientDevice);
        // True only when ackFWUpdates threw, in which case no connection is attempted for this
        // record.
        if (handleFirmwareAck(product, clientDevice)) {
            return;
        }

        // With invalid firmware only devices in firmware boot mode may connect
        if (!product.manager.firmwareValid() && !clientDevice.isFWBootMode) {
            return;
        }

        if (clientDevice.isConnected) {
            Logger.log("is already connected or connecting");
            return;
        }
        if (clientDevice.isConnecting) {
            Logger.log("is already connected or connecting");
            return;
        }

        try {
            Logger.log("Trying connect " + product.deviceId);

            // The device is added before the connection starts so that scan records arriving
            // during connection are rejected by currentDevicesContains.
            currentDevices.put(clientDevice.deviceId, clientDevice);
            clientDevice.isConnected = false;

            startConnection(clientDevice.bluetoothDevice, clientDevice);

            Logger.log("Connecting To Product " + clientDevice.getDeviceIdString());

            // Boot-mode devices are reported to the product delegate as being in the firmware
            // update state once the connection has been queued.
            if (clientDevice.isFWBootMode) {
                product.delegate.didChangeState(product, MLBroadcastState.firmwareUpdate);
            }

        } catch (Exception e) {
            Logger.log("Add device exception: " + e.getMessage());
        }
    }

    private void startConnection(BluetoothDevice device, ClientDevice clientDevice) {

        // Marked as connecting before the callback is built, so the later checks in onScanResult
        // skip this device object.
        clientDevice.isConnecting = true;

        GattCallback gattCallback = new GattCallback(clientDevice, delegate, this);

        // If GattCallback cannot bind a product, the device is taken out of the map so that a
        // later scan record can try again.
        if (gattCallback.setProduct(clientDevice) == null) {
            remove(clientDevice);
            return;
        }

        AsyncJob.doInBackground(() -> connectGatt(clientDevice, device, gattCallback));
    }

    private void connectGatt(ClientDevice clientDevice, BluetoothDevice device, GattCallback gattCallback) {
        // Only on Android M or higher is the LE transport requested explicitly; otherwise the
        // platform default is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            clientDevice.gatt = device.connectGatt(MLBluetoothSDK.getMLContext(), false, gattCallback, BluetoothDevice.TRANSPORT_LE);

        } else {
            clientDevice.gatt = device.connectGatt(MLBluetoothSDK.getMLContext(), false, gattCallback);

        }

        // A null handle means the connection was not created; removing the device lets the next
        // scan record retry.
        if (clientDevice.gatt == null) {
            Logger.log("Gatt is null");
            remove(clientDevice);
        }
    }

    /**
     * Acknowledges firmware updates when the firmware is not valid.
     *
     * @return true if acknowledging the firmware updates failed
     */
    private boolean handleFirmwareAck(MLProduct product, ClientDevice clientDevice) {
        // Pending acknowledgements are sent only for a device outside boot mode whose firmware the
        // manager reports as invalid; otherwise this device's entry is dropped from the list.
        if (!clientDevice.isFWBootMode && !product.manager.firmwareValid()) {
            if (product.expectedFirmwareVersion == null) {
                product.delegate.didFailToConnect(product, new MLCouldNotStartSessionError("Could not start session because expectedFirmware version has not been set. Call MLProduct setExpectedFirmwareVersion"));
                remove(clientDevice);
            }
            try {
                Logger.log("Trying the fw ack");
                product.getManager().ackFWUpdates(pendingAcks);
            } catch (Exception e) {
                Logger.log("Ack Exception: ");
                Logger.debugException(e);
                return true;
            }
        } else {
            pendingAcks.remove(product.deviceId);
        }
        return false;
    }

    /**
     * A product counts as configured only if it is non-null and has an expected firmware version,
     * a manager key and a manager profile.
     */
    private static boolean isProductConfigured(MLProduct product) {
        if (product == null) {
            return false;
        }

        if (product.expectedFirmwareVersion == null) {
            return false;
        }

        if (product.manager.key == null) {
            return false;
        }

        return product.manager.profile != null;
    }

    private static void applyKeyIndex(MLProduct product, ClientDevice clientDevice) {
        // The key index is ignored in boot mode or when the advertisement carries none, leaving
        // the manager's previous value; an advertised index of 3 sets expectedKeyIndex to 3.
        if (clientDevice.isFWBootMode) {
            return;
        }
        Integer backendKeyIndex = clientDevice.keyIndex;
        if (backendKeyIndex == null) {
            return;
        }

        product.manager.expectedKeyIndex = backendKeyIndex;
        Logger.log(product.deviceId + " Key Index : " + product.manager.expectedKeyIndex);
    }

    @Override
    public void onScanFailed(int errorCode) {
        // The error code goes to the delegate; an UnsupportedOperationException thrown by the
        // delegate is only logged, so a delegate that rejects this callback does not break
        // scanning.
        super.onScanFailed(errorCode);

        try {
            delegate.onScanFailed(errorCode);
        } catch (UnsupportedOperationException e) {
            Logger.debugException(e);
        }
    }

    /**
     * Checks whether the device is among the current devices
     *
     * @param device the device to check for current
     */
    public synchronized Boolean currentDevicesContains(ClientDevice device) {
        if (currentDevices == null) {
            return false;
        }

        try {
            // A null device or null deviceId throws here because ConcurrentHashMap rejects null
            // keys, and that case is reported as not contained.
            return currentDevices.containsKey(device.deviceId);
        } catch (Exception ex) {
            return false;
        }
    }
}
