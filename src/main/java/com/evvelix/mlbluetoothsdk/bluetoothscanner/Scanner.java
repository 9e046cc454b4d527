/*
 * Runs an Android Service that scans for Bluetooth LE devices advertising either of two service
 * UUIDs. Scan results go to a ScanCallback, and adapter availability is announced through
 * LocalBroadcastManager. onCreate calls initialize, which obtains the adapter via
 * setBluetoothAdapter, builds low-latency scan settings and registers a StateReceiver for adapter
 * state changes. Clients reach the instance through LocalBinder, and startScan uses the public
 * scanCallback field as the caller assigned it. stopScan ends the scan, closes the tracked
 * devices' GATT connections and drops the callback, and onDestroy undoes the whole setup,
 * including any network callback registered through setNetworkCallback.
 */
package com.evvelix.mlbluetoothsdk.bluetoothscanner;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Binder;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.evvelix.mlbluetoothsdk.MLBluetoothSDK;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.commands.Protocol.IMLLockScannerDelegate;
import com.evvelix.mlbluetoothsdk.producttools.ScanCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class Scanner extends Service {
    private static final String TAG = "Scanner";

    /**
     * the Local Binder object
     */
    private IBinder binder = new LocalBinder(this);

    /**
     * The Android Bluetooth Adapter
     */
    public BluetoothAdapter bluetoothAdapter;

    /**
     * The Scanner's state
     */
    public boolean isScanning = false;

    /**
     * The Android ScanCallback implementation. This is what handles the scan results.
     */
    public ScanCallback scanCallback;
    /**
     * The Scanner's state receiver
     */
    private StateReceiver stateReceiver;

    /**
     * The Android recommended Bluetooth Manager
     */
    public BluetoothManager bluetoothManager;
    /**
     * The Android recommended Scan Settings
     */
    private ScanSettings scanSettings;
    /**
     * Network Callback for ConnectivityManager
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Set the Platform's BluetoothAdapter
     *
     * @return true if a new adapter was obtained, otherwise whether the existing adapter is enabled
     */
    public Boolean setBluetoothAdapter() {
        int i = phaseA + 63;
        int i2 = i % 128;
        phaseB = i2;
        if (i % 2 != 0) {
            throw null;
        }
        // A new adapter is fetched only when none is cached, and the method then reports TRUE
        // whatever that adapter's enabled state. With a cached adapter, the result is its enabled
        // flag instead.
        BluetoothAdapter adapter = this.bluetoothAdapter;
        if (adapter == null) {
            i2 += 21;
            phaseA = i2 % 128;
            int i3 = i2 % 2;
            if (i3 == 0) {
                BluetoothManager bluetoothManager = this.bluetoothManager;
                int i4 = 57 / 0;
                if (bluetoothManager == null) {
                    // The manager is fetched once and reused by later calls.
                    this.bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                }
            } else if (this.bluetoothManager == null) {
                this.bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            }
            // If the manager is null, the dereference throws and the method returns FALSE, which
            // initialize turns into an ML_NO_BLUETOOTH_ADAPTER broadcast.
            try {
                this.bluetoothAdapter = this.bluetoothManager.getAdapter();
                return Boolean.TRUE;
            } catch (NullPointerException e) {
                return Boolean.FALSE;
            }
        }
        return adapter.isEnabled();
    }

    /**
     * Decodes an obfuscated string from the encoded data and stores it in out[0].
     */
    private static void decodeString(int index, int charBase, byte key, int length, short shift, Object[] out) {
        String result;
        // The lock covers the whole build because the loop keeps its cursor, counter and previous
        // character in shared fields of IMLLockScannerDelegate, and concurrent callers would
        // otherwise mix up each other's output.
        synchronized (IMLLockScannerDelegate.bluetoothDown) {
            StringBuilder sb = new StringBuilder();
            int offset = byteOffset;
            // The character count is length plus byteOffset, so the length of -87 passed by
            // buildScanFilters with byteOffset 123 gives 36. If the sum is -1, the count is read
            // from the data at the given index instead.
            int count = length + offset;
            boolean lengthEncoded = count == -1;
            if (lengthEncoded) {
                if (encodedBytes != null) {
                    count = (byte) (encodedBytes[indexOffset + index] + offset);
                } else {
                    count = (short) (encodedShorts[indexOffset + index] + offset);
                }
            }
            if (count > 0) {
                // Puts the read cursor on the last element of this string's span. The loop then
                // walks it downward, so data elements are consumed in reverse order.
                IMLLockScannerDelegate.didDiscoverDevice = index + count - 2 + indexOffset + (lengthEncoded ? 1 : 0);
                // The first character comes from charBase plus charOffset alone, without reading
                // any data.
                sb.append(IMLLockScannerDelegate.IMLLockScannerDelegate = (char) (charBase + charOffset));
                IMLLockScannerDelegate.bluetoothReady = IMLLockScannerDelegate.IMLLockScannerDelegate;
                IMLLockScannerDelegate.BuildConfig = 1;
                while (IMLLockScannerDelegate.BuildConfig < count) {
                    if (encodedBytes != null) {
                        byte value = encodedBytes[IMLLockScannerDelegate.didDiscoverDevice--];
                        // Each later character is the previous character plus the data element
                        // after adding shift and xoring with key. Every character therefore
                        // depends on all the ones before it.
                        IMLLockScannerDelegate.IMLLockScannerDelegate = (char) (IMLLockScannerDelegate.bluetoothReady
                                + ((byte) (value + shift) ^ key));
                    } else {
                        short value = encodedShorts[IMLLockScannerDelegate.didDiscoverDevice--];
                        IMLLockScannerDelegate.IMLLockScannerDelegate = (char) (IMLLockScannerDelegate.bluetoothReady
                                + ((short) (value + shift) ^ key));
                    }
                    sb.append(IMLLockScannerDelegate.IMLLockScannerDelegate);
                    IMLLockScannerDelegate.bluetoothReady = IMLLockScannerDelegate.IMLLockScannerDelegate;
                    IMLLockScannerDelegate.BuildConfig++;
                }
            }
            result = sb.toString();
        }
        // The result is passed back through the one-element array. A count that is not positive
        // produces an empty string.
        out[0] = result;
    }

    /**
     * Static counters that most methods step modulo 128. For example, setBluetoothAdapter adds 63
     * to phaseA's initial 1, giving 64, which is stored in phaseB.
     */
    private static int phaseA = 1;
    private static int phaseB = 0;
    /**
     * Data read by decodeString, filled by initEncodedData from the static initializer.
     * encodedShorts is never assigned here, so decodeString takes its byte branch.
     */
    private static byte[] encodedBytes;
    private static short[] encodedShorts;
    private static int byteOffset;
    private static int charOffset;
    private static int indexOffset;

    static {
        // This runs before any static use, so buildScanFilters finds the data already filled in.
        initEncodedData();
        int i = phaseA + 119;
        phaseB = i % 128;
        if (i % 2 != 0) {
            int i2 = 26 / 0;
        }
    }

    /**
     * The method only assigns constants, so calling it again restores the same values.
     */
    public static void initEncodedData() {
        charOffset = -1433914860;
        indexOffset = 359655367;
        byteOffset = 123;
        encodedBytes = new byte[]{-22, 20, 56, 21, -57, 58, -57, 56, 18, -23, 22, 17, -47, 38, 20, -22, 29, -17,
                -39, 34, 22, 18, -35, 59, -57, 57, 30, -22, 23, 22, 22, 22, -35, 39, -19, -82, 80, 124, 81, -125, 126,
                -125, 124, 86, -83, 82, 85, -107, 98, 80, -82, 89, -85, -99, 102, 82, 86, -103, 127, -125, 125, 90, -81,
                82, 82, 82, 82, -103, 99, -87, 0, 0};
    }


    /**
     * Hands clients the LocalBinder, whose getService returns this instance until releaseBinder
     * clears it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        int i = phaseB + 19;
        phaseA = i % 128;
        if (i % 2 != 0) {
            return binder;
        }
        throw null;
    }

    @Override
    public void onCreate() {
        int i = phaseB + 57;
        phaseA = i % 128;
        if (i % 2 != 0) {
            super.onCreate();
            // initialize runs after super.onCreate, so the Service context is ready for
            // getSystemService and registerReceiver.
            initialize();
        } else {
            super.onCreate();
            initialize();
            int i2 = 58 / 0;
        }
        int i3 = phaseA + 21;
        phaseB = i3 % 128;
        if (i3 % 2 == 0) {
            return;
        }
        int i4 = 37 / 0;
    }

    @Override
    public void onDestroy() {
        int i = phaseA + 25;
        phaseB = i % 128;
        int i2 = i % 2;
        // Stopping first closes tracked GATT connections while the adapter and callback are still
        // in place.
        this.stopScan();
        // Undoes the receiver registration made in initialize.
        this.unregisterReceiver(this.stateReceiver);
        // Failures are ignored because setNetworkCallback may never have been called, which leaves
        // networkCallback null.
        try {
            Scanner.connectivityManager().unregisterNetworkCallback(this.networkCallback);
        } catch (Exception e) {
        }
        this.isScanning = false;
        // Cuts the LocalBinder's link to this instance, so clients still holding the binder get
        // null from getService.
        releaseBinder();
        super.onDestroy();
        int i3 = phaseB + 3;
        phaseA = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Scanner start scan method
     */
    public void startScan() {
        // The flag is raised before anything else and lowered again if adapter setup or the scan
        // start fails.
        this.isScanning = true;
        if (this.bluetoothAdapter == null) {
            int i = phaseB + 93;
            phaseA = i % 128;
            if (i % 2 == 0) {
                this.isScanning = this.setBluetoothAdapter();
                throw null;
            }
            // With no adapter cached, the flag takes setBluetoothAdapter's result, which is TRUE
            // whenever an adapter lookup completes.
            this.isScanning = this.setBluetoothAdapter();
        }
        try {
            // Filters are rebuilt on every start, so both UUID strings are decoded again each
            // time.
            List<ScanFilter> filters = buildScanFilters();
            this.bluetoothAdapter.getBluetoothLeScanner().startScan(filters, scanSettings, scanCallback);
            return;
        } catch (NullPointerException e) {
            this.isScanning = false;
            if (this.bluetoothAdapter == null || this.bluetoothAdapter.getBluetoothLeScanner() == null) {
                this.scanCallback.onScanFailed(-1);
                int i3 = phaseB + 111;
                phaseA = i3 % 128;
                int i4 = i3 % 2;
            }
            return;
        }
    }

    /**
     * Scanner stop scan method
     */
    public void stopScan() {
        int i = phaseA + 23;
        phaseB = i % 128;
        int i2 = i % 2;
        // Cleared first so the flag reflects the request even if the platform calls below throw.
        this.isScanning = false;
        try {
            this.bluetoothAdapter.getBluetoothLeScanner().stopScan(this.scanCallback);
            // Any batched results are flushed to the callback before it is dropped below.
            this.bluetoothAdapter.getBluetoothLeScanner().flushPendingScanResults(this.scanCallback);
            int i3 = phaseB + 117;
            phaseA = i3 % 128;
            int i4 = i3 % 2;
        } catch (Exception e) {
            // Reached when the adapter or its LE scanner is null, for example while Bluetooth is
            // off. The failure is only logged, and cleanup of devices continues.
            Log.d("MLBLuetoothSDK", "Stop Scan Failed: Scan is already stopped, or Bluetooth Adapter is Off");
        }
        if (this.scanCallback != null) {
            disconnectAll(this.scanCallback);
            // With the callback dropped, the next startScan needs a new one assigned to
            // scanCallback.
            this.scanCallback = null;
        }
    }

    /**
     * disconnectAll attempts to close any lingering connections from the current devices.
     *
     * @param scanCallback the callback holding the current devices
     */
    public void disconnectAll(ScanCallback scanCallback) {
        // A null or empty device map makes this a no-op.
        if (scanCallback.currentDevices != null) {
            int i = phaseA + 13;
            phaseB = i % 128;
            if (i % 2 != 0) {
                scanCallback.currentDevices.isEmpty();
                throw null;
            }
            if (!scanCallback.currentDevices.isEmpty()) {
                try {
                    Iterator<ClientDevice> it = scanCallback.currentDevices.values().iterator();
                    while (it.hasNext()) {
                        ClientDevice next = it.next();
                        if (next.gatt != null) {
                            try {
                                // Each device's GATT is closed on its own, so one failing close
                                // does not stop the others.
                                next.gatt.close();
                            } catch (Exception e) {
                            }
                        }
                        // Every device is also handed to the callback's remove before the map is
                        // emptied in one step.
                        scanCallback.remove(next);
                    }
                    scanCallback.currentDevices.clear();
                } catch (Exception e2) {
                    // An exception while walking the map returns at once, without clearing it.
                    return;
                }
                int i2 = phaseB + 101;
                phaseA = i2 % 128;
                int i3 = i2 % 2;
            }
        }
    }

    /**
     * @return a boolean value indicating whether a default Bluetooth adapter is available
     */
    public boolean isReady() {
        int i = phaseB + 25;
        phaseA = i % 128;
        int i2 = i % 2;
        // Checks the system default adapter rather than the cached bluetoothAdapter field. It can
        // therefore be true before setBluetoothAdapter has run, and it says nothing about whether
        // Bluetooth is on.
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            return false;
        }
        int i3 = phaseB + 71;
        phaseA = i3 % 128;
        int i4 = i3 % 2;
        int i5 = phaseA + 45;
        phaseB = i5 % 128;
        int i6 = i5 % 2;
        return true;
    }

    /**
     * @return an Integer value indicating the current Bluetooth Adapter state, -1 indicates misconfiguration,
     * the remainder indicate the current state of the Android BluetoothAdapter.
     */
    public int getAdapterState() {
        int i = phaseA + 117;
        int i2 = i % 128;
        phaseB = i2;
        int i3 = i % 2;
        if (i3 != 0) {
            BluetoothAdapter adapter = this.bluetoothAdapter;
            int i4 = 24 / 0;
            if (adapter == null) {
                return -1;
            }
        } else if (this.bluetoothAdapter == null) {
            return -1;
        }
        i2 += 97;
        phaseA = i2 % 128;
        int i5 = i2 % 2;
        // -1 means no adapter is cached. Otherwise the platform state, such as STATE_ON or
        // STATE_OFF, is passed through unchanged.
        return this.bluetoothAdapter.getState();
    }

    /**
     * A pair of ScanFilters, each matching one service UUID
     *
     * @return a list containing two ScanFilters
     */
    private static List<ScanFilter> buildScanFilters() {
        // Each decodeString argument is a constant adjusted by the result of a platform call made
        // with fixed inputs.
        int index = -359655367 - KeyEvent.getDeadChar(0, 0);
        float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        int charBase = 1433914917 - (fraction > 0.0f ? 1 : (fraction == 0.0f ? 0 : -1));
        float maxVolume = AudioTrack.getMaxVolume();
        byte key = (byte) ((maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)) + 21);
        float complexFloat = TypedValue.complexToFloat(0);
        // complexToFloat(0) has sign 0, so length is -87, and decodeString counts 36 characters.
        // The second string gets the same value from getCapsMode on an empty string.
        int length = (complexFloat > 0.0f ? 1 : (complexFloat == 0.0f ? 0 : -1)) - 87;
        short shift = (short) TextUtils.indexOf("", "", 0, 0);
        Object[] decoded = new Object[1];
        Scanner.decodeString(index, charBase, key, length, shift, decoded);
        // The decoded text must parse as a UUID. ParcelUuid.fromString throws
        // IllegalArgumentException otherwise, and startScan catches only NullPointerException.
        ParcelUuid fromString = ParcelUuid.fromString(((String) decoded[0]).intern());
        ScanFilter build = new ScanFilter.Builder().setServiceUuid(fromString).build();
        int index2 = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 359655332;
        long threadTime = SystemClock.currentThreadTimeMillis();
        int charBase2 = (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1)) + 1433914916;
        byte key2 = (byte) (TextUtils.indexOf("", '0', 0) + 83);
        int length2 = TextUtils.getCapsMode("", 0, 0) - 87;
        short shift2 = (short) (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] decoded2 = new Object[1];
        Scanner.decodeString(index2, charBase2, key2, length2, shift2, decoded2);
        ParcelUuid fromString2 = ParcelUuid.fromString(((String) decoded2[0]).intern());
        ScanFilter build2 = new ScanFilter.Builder().setServiceUuid(fromString2).build();
        // Android reports a result when it matches any filter in the list, so a device advertising
        // either service UUID passes.
        ArrayList<ScanFilter> filters = new ArrayList<>();
        filters.add(build);
        filters.add(build2);
        int i3 = phaseB + 17;
        phaseA = i3 % 128;
        int i4 = i3 % 2;
        return filters;
    }

    /**
     * a ConnectivityManager object derived from the global application Context
     *
     * @return the android.net.ConnectivityManager for the global application Context
     * @throws NullPointerException
     */
    private static ConnectivityManager connectivityManager() throws NullPointerException {
        int i = phaseA + 95;
        phaseB = i % 128;
        ConnectivityManager cm;
        if (i % 2 == 0) {
            // Uses the SDK-wide context from MLBluetoothSDK rather than a service instance, which
            // is what lets this static method work. If that context is null, the
            // NullPointerException reaches setNetworkCallback, which catches it.
            cm = (ConnectivityManager) MLBluetoothSDK.getMLContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        } else {
            cm = (ConnectivityManager) MLBluetoothSDK.getMLContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            int i2 = 15 / 0;
        }
        int i3 = phaseA + 69;
        phaseB = i3 % 128;
        if (i3 % 2 == 0) {
            return cm;
        }
        int i4 = 49 / 0;
        return cm;
    }

    /**
     * set the Network Callback and register it for Wi-Fi and cellular networks.
     *
     * @param networkCallback the callback to register
     */
    public void setNetworkCallback(ConnectivityManager.NetworkCallback networkCallback) {
        // The callback is stored before registration, so onDestroy tries to unregister it even if
        // registration did not happen.
        this.networkCallback = networkCallback;
        try {
            ConnectivityManager cm = connectivityManager();
            // The request lists both Wi-Fi and cellular transports, so the callback hears about
            // networks offering either of them.
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .build();
            if (cm != null) {
                int i = phaseA + 43;
                phaseB = i % 128;
                int i2 = i % 2;
                cm.registerNetworkCallback(request, networkCallback);
            }
        } catch (NullPointerException e) {
            // A missing context or manager just leaves the callback unregistered.
            return;
        }
        int i3 = phaseA + 29;
        phaseB = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Initialize the scanner instance with its configuration variables.
     */
    private void initialize() {
        int i = phaseB + 69;
        phaseA = i % 128;
        if (i % 2 == 0) {
            Log.d(Scanner.TAG, "Scanner initialize");
            LocalBroadcastManager.getInstance(getApplicationContext());
            setBluetoothAdapter().booleanValue();
            throw null;
        }
        Log.d(Scanner.TAG, "Scanner initialize");
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        // When no adapter can be obtained, listeners get ML_NO_BLUETOOTH_ADAPTER. Setup still
        // continues, so the receiver can report later adapter changes.
        if (!setBluetoothAdapter()) {
            broadcastManager.sendBroadcast(new Intent("ML_NO_BLUETOOTH_ADAPTER"));
            this.isScanning = false;
        }
        // Low-latency mode with a report delay of 0 delivers each result as it arrives instead of
        // in batches.
        this.scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setReportDelay(0).build();
        this.stateReceiver = new StateReceiver();
        IntentFilter adapterStateChange = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered on the service context, and onDestroy unregisters it.
        this.registerReceiver(this.stateReceiver, adapterStateChange);
        int i2 = phaseB + 125;
        phaseA = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        int i3 = 57 / 0;
    }

    /**
     * Release a bound service
     */
    private void releaseBinder() {
        int i = phaseB + 25;
        phaseA = i % 128;
        if (i % 2 != 0) {
            // Clears the binder's back-reference before dropping the field, so bound clients no
            // longer reach the destroyed service.
            LocalBinder.setService((LocalBinder) this.binder, null);
            this.binder = null;
        } else {
            LocalBinder.setService((LocalBinder) this.binder, null);
            this.binder = null;
            int i2 = 69 / 0;
        }
        int i3 = phaseA + 25;
        phaseB = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * LocalBinder class
     */
    public static class LocalBinder extends Binder {

        /**
         * Kept mutable so releaseBinder can null it.
         */
        private Scanner service;

        public LocalBinder(Scanner scanner) {
            this.service = scanner;
        }

        public static Scanner setService(LocalBinder localBinder, Scanner scanner) {
            localBinder.service = scanner;
            return scanner;
        }

        /**
         * @return the service this object is bound to.
         */
        public Scanner getService() {
            return service;
        }
    }

    /**
     * The state receiver
     */
    public final class StateReceiver extends BroadcastReceiver {
        /**
         * Captures the enclosing Scanner so adapter state changes can clear its isScanning flag.
         */
        private Scanner scanner;

        public StateReceiver() {
            this.scanner = Scanner.this;
        }

        /**
         * Receive Bluetooth adapter state changes.
         */
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // ERROR is the default when the extra is missing, and it matches neither branch
                // below.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    // Tells listeners the adapter is ready. Scanning is not restarted here.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ML_BLUETOOTH_READY"));
                }
                // Both the turning-off and off states clear isScanning and announce
                // ML_NO_BLUETOOTH_ADAPTER, the same action initialize sends when no adapter is
                // found.
                if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
                    this.scanner.isScanning = false;
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ML_NO_BLUETOOTH_ADAPTER"));
                }
            }
        }
    }
}
