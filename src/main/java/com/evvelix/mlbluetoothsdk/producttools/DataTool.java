/*
 * Passes the given scanner delegate to AuditTrailSync.throttledScan with arguments 0 and 5, and
 * steps two shared static counters before and after that call.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.Interfaces.IMLLockScannerDelegate;

import com.evvelix.mlbluetoothsdk.commands.Protocol.AuditTrailSync;

public class DataTool {
    private static int bluetoothDown = 0;
    private static int didDiscoverDevice = 1;

    public void transmitCache(IMLLockScannerDelegate reference) {
        // Rolling counters (mod 128) updated before and after the call.
        int i = ((bluetoothDown ^ 73) + ((bluetoothDown & 73) << 1)) % 128;
        didDiscoverDevice = i;
        AuditTrailSync.throttledScan(0, 5, reference);
        // Likewise adds 13, so 73 becomes 86.
        bluetoothDown = (((didDiscoverDevice ^ 13) + ((didDiscoverDevice & 13) << 1)) % 128) % 128;
    }
}
