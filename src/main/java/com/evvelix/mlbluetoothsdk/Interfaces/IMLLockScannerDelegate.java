/*
 * Callbacks a lock scanner uses to map serial numbers to products, report Bluetooth state,
 * discoveries and failures, and ask whether to connect to a device given its UUID and signal
 * strength.
 */
package com.evvelix.mlbluetoothsdk.Interfaces;

import com.evvelix.mlbluetoothsdk.MLProduct;

public interface IMLLockScannerDelegate
{
    MLProduct productForDevice(String serialNumber);

    void bluetoothDown();
    void bluetoothReady();

    boolean shouldConnect(String uuid, int rssi);

    void onScanFailed(int errorCode);
    void didDiscoverDevice(String serialNumber);
    void bluetoothFailedWithDisconnectCode(String serialNumber,int errorCode);
}
