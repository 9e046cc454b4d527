/*
 * Holds the SDK's shared singleton, its license check and its binding to the Scanner Bluetooth
 * service. A licensed getInstance call stores a weak context, validates the license and sets up
 * the database and online clients, and it clears the singleton on failure. setLockScannerDelegate
 * then registers a local broadcast receiver and starts and binds the Scanner. When that binding
 * succeeds, a ready broadcast loops back through the receiver, which marks the SDK ready and calls
 * the delegate's bluetoothReady. startScanning works only after that, and stopSDK undoes the
 * binding and the registration.
 */
package com.evvelix.mlbluetoothsdk;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.Log;

import com.evvelix.mlbluetoothsdk.Interfaces.IMLLockScannerDelegate;
import com.evvelix.mlbluetoothsdk.Interfaces.MLLocationProvider;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.Scanner;
import com.evvelix.mlbluetoothsdk.database.DatabaseML;
import com.evvelix.mlbluetoothsdk.errors.MLInvalidLicenseException;
import com.evvelix.mlbluetoothsdk.errors.MLLicenceExpiredException;
import com.evvelix.mlbluetoothsdk.errors.MLSDKNotInitializedException;
import com.evvelix.mlbluetoothsdk.license.LicenseManager;
import com.evvelix.mlbluetoothsdk.online.VESdkWebClient;
import com.evvelix.mlbluetoothsdk.online.VETelemetryClient;
import com.evvelix.mlbluetoothsdk.online.VETimeClient;
import com.evvelix.mlbluetoothsdk.producttools.DataTool;
import com.evvelix.mlbluetoothsdk.producttools.MLNetworkCallback;
import com.evvelix.mlbluetoothsdk.producttools.ScanCallback;
import com.evvelix.mlbluetoothsdk.utility.Logger;
import com.evvelix.mlbluetoothsdk.utility.internal.FindMe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class MLBluetoothSDK {

    /**
     * Shared singleton, created by the licensed getInstance overloads and reset to null when their
     * license check throws.
     */
    private static MLBluetoothSDK instance;
    private static final String TAG = MLBluetoothSDK.class.getSimpleName();
    /**
     * Static, so the delegate set through any instance is the one every receiver, connection and
     * static getter sees.
     */
    private static IMLLockScannerDelegate lockScannerDelegate;
    /**
     * Weak, so the SDK does not keep the host context alive; it is set by checkLicense and read
     * through getMLContext.
     */
    private static WeakReference<Context> appContext;
    /**
     * True once the Scanner has a Bluetooth adapter; it is set by the service connection and the
     * ready broadcast, and cleared on disconnect, on a no-adapter broadcast and by stopSDK.
     */
    private boolean ready;
    private boolean receiverRegistered = false;
    public Scanner scanner;

    // setup broadcast receivers for ready and not ready state of bluetooth
    // this receiver sets the ready state of this BT SDK and calls the bluetoothReady and bluetoothDown callbacks
    private final BroadcastReceiver readyReceiver = new BroadcastReceiver() {

        // Remembers the previous action so a repeated no-adapter broadcast is dropped, while a
        // repeated ready broadcast is still delivered.
        String lastAction = "";

        @Override
        public void onReceive(Context context, Intent intent) {

            // Dumb logic to minimize noisy broadcasts.
            String action = intent.getAction();
            if (lastAction.equals(action))
            {
                // Skip multiple receives of no adapter
                if(action.equals("ML_NO_BLUETOOTH_ADAPTER")) {
                    return;
                }
            }
            lastAction = action;

            if (action != null && action.equals("ML_BLUETOOTH_READY")) {

                Log.d(MLBluetoothSDK.tag(), "SDK adapter ready from ml broadcast");

                ready = true;
                if (currentDelegate() != null) {
                    MLBluetoothSDK.currentDelegate().bluetoothReady();
                } else {
                    Log.e(MLBluetoothSDK.tag(), "LockScannerDelegate is null - set this to get the SDK to work");
                }
            }

            // Losing the adapter stops any running scan before the delegate is told Bluetooth is
            // down.
            if (action != null && action.equals("ML_NO_BLUETOOTH_ADAPTER")) {
                Log.d(MLBluetoothSDK.tag(), "SDK no adapter");
                ready = false;
                stopScanning();
                if (currentDelegate() != null) {
                    currentDelegate().bluetoothDown();
                }
            }
        }
    };

    public IMLLockScannerDelegate getLockScannerDelegate() {
        return lockScannerDelegate;
    }

    /**
     * Returns the singleton without creating it; before a successful licensed getInstance call, or
     * after a failed one, it logs the not-initialized message and returns null.
     */
    public static MLBluetoothSDK getInstance () {
        MLBluetoothSDK returnInstance = instance;
        if (returnInstance == null) {
            Logger.error(TAG, MLSDKNotInitializedException.ERROR_MESSAGE);
            returnInstance = null;
        }
        return returnInstance;
    }

    /**
     * Stores the context before validating, so the context stays set even when the license is
     * rejected. An empty license throws MLInvalidLicenseException and an expired one
     * MLLicenceExpiredException; otherwise the database is opened, telemetry is set up only when
     * auth models exist, and the web and time clients only when the web URL is non-empty.
     */
    private static void checkLicense(String license, Context context) throws MLInvalidLicenseException, MLLicenceExpiredException{
        WeakReference<Context> contextRef = new WeakReference<>(context);
        appContext = contextRef;
        if (license.length() <= 0) {
            throw new MLInvalidLicenseException();
        } else {
            LicenseManager.getInstance().useLicense(license);
            if (LicenseManager.isLicenseExpired()) {
                throw new MLLicenceExpiredException();
            } else {
                DatabaseML.getDb(MLBluetoothSDK.getMLContext());
                if (!LicenseManager.getApiAuthModels().isEmpty()) {
                    VETelemetryClient.getClient();
                }
                if (!LicenseManager.getWebApiLicense().Url.isEmpty()) {
                    VESdkWebClient.getClient();
                    VETimeClient.getInstance();
                }
            }
        }
    }
    /**
     * Creates the singleton if needed, then checks the license; any exception clears the singleton
     * and is rethrown, so a bad license leaves no instance behind.
     */
    public static MLBluetoothSDK getInstance(String license, Context context) throws MLInvalidLicenseException, MLLicenceExpiredException {
        if (instance == null) {
            instance = new MLBluetoothSDK();
        }
        try{
            checkLicense(license, context);
        }catch(Exception e){
            instance = null;
            throw e;
        }

        return instance;

    }

    /**
     * Unlike the factory methods, this constructor checks the license but does not store the
     * object as the shared instance.
     */
    @Deprecated
    public MLBluetoothSDK(String license, Context context) throws MLInvalidLicenseException, MLLicenceExpiredException {
            checkLicense(license, context);
    }

    private MLBluetoothSDK() {}

    /**
     * Same as the two-argument overload, but first registers the location provider with FindMe,
     * which happens even if the license check then fails.
     */
    public static MLBluetoothSDK getInstance(String license, MLLocationProvider locationProvider, Context context) throws MLInvalidLicenseException, MLLicenceExpiredException {
        if (instance == null) {
            instance = new MLBluetoothSDK();
        }
        FindMe.registerProvider(locationProvider);
        try{
            checkLicense(license, context);
        }catch(Exception e){
            instance = null;
            throw e;
        }

        return instance;
    }

    public static IMLLockScannerDelegate currentDelegate() { return lockScannerDelegate; }

    public static String tag() { return TAG; }

    /**
     * Returns null both when appContext was never set and when the weak reference has been
     * cleared.
     */
    public static Context getMLContext() {
        Context returnContext;
        try {
            returnContext = appContext.get();
        } catch (Exception e) {
            returnContext = null;
        }
        return returnContext;
    }

    public static IMLLockScannerDelegate getScannerDelegate() {
        return lockScannerDelegate;
    }

    /**
     * Reports true when any WIFI or MOBILE network is connected and ignores other network types;
     * it throws if no context has been stored yet.
     */
    public static boolean haveNetworkConnection() throws Exception {

        ConnectivityManager connMgr = (ConnectivityManager) appContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isConnected = false;
        if(connMgr != null) {
            NetworkInfo[] networkInfoArray = connMgr.getAllNetworkInfo();

            boolean isWiFi = false;
            boolean isMobile = false;
            for (NetworkInfo netInfo : networkInfoArray) {
                if (netInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                    if (netInfo.isConnected()) {
                        isWiFi = true;
                    }
                }
                if (netInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                    if (netInfo.isConnected()) {
                        isMobile = true;
                    }
                }

            }
            isConnected  = isWiFi || isMobile ;
        }

        return isConnected;
    }


    // this connection sets the ready state of this BT SDK once bound to the scanner and calls the bluetoothDown callback
    private final ServiceConnection scannerConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Scanner.LocalBinder binder = (Scanner.LocalBinder) service;
            scanner = binder.getService();

            // Readiness is announced by local broadcast rather than a direct call, so
            // readyReceiver makes the bluetoothReady callback; without an adapter the delegate is
            // told directly that Bluetooth is down.
            if(scanner.setBluetoothAdapter()) {
                ready = true;
                LocalBroadcastManager.getInstance(MLBluetoothSDK.getMLContext()).sendBroadcast(new Intent("ML_BLUETOOTH_READY"));
            } else {
                if (MLBluetoothSDK.currentDelegate() != null) {
                    MLBluetoothSDK.currentDelegate().bluetoothDown();
                }
            }
            if (MLBluetoothSDK.currentDelegate() != null) {
                new MLNetworkCallback(MLBluetoothSDK.currentDelegate());
                MLNetworkCallback networkCallback = new MLNetworkCallback(MLBluetoothSDK.currentDelegate());
                scanner.setNetworkCallback(networkCallback);
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Clears readiness so startScanning refuses to scan until the service is bound again.
            ready = false;
        }
    };

    // Sends cached offline audit data through the current scanner delegate
        public void sendCachedAuditEvents(){
            DataTool dataTool = new DataTool();
            // Any failure from the transfer is logged and swallowed, so callers get no error.
            try{
                dataTool.transmitCache(MLBluetoothSDK.getScannerDelegate());
            }catch(Exception e){
                Log.d(TAG, "Unable to send offline MLBluetooth SDK data");
            }
        }

    /**
     * Needs a stored context, so a licensed getInstance call must come first. The receiver is
     * registered only once; when the SDK is not yet ready the Scanner is started and bound, and
     * bluetoothReady arrives later through the connection and the receiver.
     */
    public void setLockScannerDelegate(IMLLockScannerDelegate lockScannerDelegate) throws SecurityException, IllegalStateException {

        if (!receiverRegistered) {
            receiverRegistered = true;

            IntentFilter filter = new IntentFilter();
            filter.addAction("ML_BLUETOOTH_READY");
            filter.addAction("ML_NO_BLUETOOTH_ADAPTER");

            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(MLBluetoothSDK.getMLContext());

            broadcastManager.registerReceiver(readyReceiver, filter);
        }

        this.lockScannerDelegate = lockScannerDelegate;
        if (!ready) {
            // Starting the service as well as binding it keeps the service running apart from the
            // binding; stopSDK ends it with stopSelf.
            Intent intent = new Intent(getMLContext(), Scanner.class);
            getMLContext().startService(intent);
            getMLContext().bindService(intent, scannerConnection, Context.BIND_AUTO_CREATE);
        } else {
            // If already bound and ready, go ahead and go into onReady state to enable startScanning functions.
            if ((scanner != null) && scanner.isReady()) {
                lockScannerDelegate.bluetoothReady();
            }
        }
    }

    public void startScanning(){
        // Scanning needs all three: a bound and ready SDK, a scanner with an adapter, and a
        // delegate.
        if(ready && scanner.isReady() && (lockScannerDelegate != null)) {
            // The scan callback is created once and reused on later starts, so it keeps the
            // delegate that was current when the first scan started.
            if(scanner.scanCallback == null) {
                scanner.scanCallback = new ScanCallback(scanner, lockScannerDelegate);
            }
           scanner.startScan();
           Log.d(TAG,"Scan Started");
        } else {
            Log.e(TAG, "Scan not Started:");
            if(!ready) {
                Log.e(TAG, "!! Scanner not bound!");
            }
            if(scanner == null) {
                Log.e(TAG, "!! Scanner is null!");
            } else if(!scanner.isReady()) {
                Log.e(TAG, "!! Scanner is not ready!");
            }
            if(lockScannerDelegate == null) {
                Log.e(TAG, "!! LockScannerDelegate is null!");
            }
            if(appContext == null) {
                Log.e(TAG, "!! Context is null!");
            }
        }
    }

    public void stopSDK() throws IllegalStateException {
        Log.e(TAG, "Stopping MLBluetoothSDK: stopping scans, unbinding from scanner.");
        stopScanning();
        getMLContext().unbindService(scannerConnection);
        ready = false;
        if (scanner != null) scanner.stopSelf();
        scanner = null;
        // Resetting the flag lets a later setLockScannerDelegate register the receiver again; a
        // null pointer from a lost context is ignored.
        if (receiverRegistered) {
            receiverRegistered = false;
            try {
                LocalBroadcastManager.getInstance(MLBluetoothSDK.getMLContext()).unregisterReceiver(readyReceiver);
            } catch (NullPointerException e) {

            }
        }
    }

    public void stopScanning() {
        if (scanner != null)
        {
            scanner.stopScan();
            Log.d(TAG,"Scan stopped");
        }
    }

    public String version() {
        return "4.1.2";
    }
}
