/*
 * On each network that becomes available, starts a throttled audit trail scan for the lock-scanner
 * delegate on a background job instead of the connectivity callback.
 */
package com.evvelix.mlbluetoothsdk.producttools;


import android.net.ConnectivityManager;
import android.net.Network;

import com.evvelix.mlbluetoothsdk.Interfaces.IMLLockScannerDelegate;
import com.evvelix.mlbluetoothsdk.commands.Protocol.MixedUtilityAction;
import com.evvelix.mlbluetoothsdk.utility.AsyncJob;

import com.evvelix.mlbluetoothsdk.commands.Protocol.AuditTrailSync;

public class MLNetworkCallback extends ConnectivityManager.NetworkCallback {

    private IMLLockScannerDelegate delegate;

    public MLNetworkCallback(IMLLockScannerDelegate delegate){
        this.delegate = delegate;
    }

    @Override
    public void onAvailable(Network network) {
        // onAvailable can fire for every network that appears, so several scans may be requested
        // in a row.
        AsyncJob.doInBackground(() -> invokeNotify(this));
    }

    private void notifyDelegate(){
        AuditTrailSync.throttledScan(0, 5, delegate);
    }

    /**
     * Lets the background job reach the private notifyDelegate.
     */
    public static void invokeNotify(MLNetworkCallback callback){
        callback.notifyDelegate();
    }
}
