/*
 * Keeps a background Bluetooth lock scan running as a foreground service through the injected SDK,
 * and publishes each scan state to the lock repository's scanStatus subject. onStartCommand either
 * tears everything down for the two stop actions or posts the foreground notification and then, on
 * an io thread, registers receivers for Bluetooth state and location providers and schedules a
 * scan. scheduleScan waits 500 ms and starts scanning on the main thread. The receivers update the
 * shared flags bluetoothOff and locationDisabled, rewrite the notification text, and restart or
 * stop the scan. Many lifecycle overrides first build a check object, compare its two values and
 * report a mismatch. A nested PersistedQueue mirrors a string queue into SharedPreferences.
 */
package com.evvelix.home.mlhome.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Resources
import android.location.LocationManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.text.TextUtils
import android.util.Log

import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.mlbluetoothsdk.Interfaces.IMLLockScannerDelegate
import com.evvelix.mlbluetoothsdk.MLBluetoothSDK

import java.util.ArrayDeque
import java.util.Random
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.lock.query.LockRepository
import dagger.android.AndroidInjection
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

import o.clearAutoSizeConfiguration
import o.createStaticLayoutForMeasuring
import o.createStaticLayoutForMeasuringPre23

/**
 * Bound and started service whose scan state lives in scanSubscription and the two flags, with
 * every notification posted under one shared ID.
 */
class ScanService : Service() {
    companion object {
        /** The Compose compiler's stability flag, which the decompiled callers read. */
        const val `$stable` = 0

        private const val TAG = "ScanService"

        /**
         * Returns false whenever the lookup throws, so a failed lookup counts as location off.
         * Below M only SettingNotFoundException is caught, and any other exception reaches the
         * caller.
         */
        private fun isLocationEnabled(context: Context): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    val locationManager =
                        context.getSystemService(LocationManager::class.java)
                    // On M and later either the GPS or the network provider counts as enabled.
                    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                } catch (e: Exception) {
                    MLHomeApp.recordException(e)
                }
            } else {
                try {
                    val locationMode = Settings.Secure.getInt(
                        context.contentResolver,
                        Settings.Secure.LOCATION_MODE
                    )
                    // Any mode other than LOCATION_MODE_OFF counts as enabled, including a
                    // sensors-only mode.
                    return locationMode != Settings.Secure.LOCATION_MODE_OFF
                } catch (e: Settings.SettingNotFoundException) {
                    MLHomeApp.recordException(e)
                }
            }
            return false
        }
    }

    /**
     * Declares no members, so a bound client receives only this object and no way to call into the
     * service.
     */
    inner class ScanBinder : Binder()

    private val binder = ScanBinder()

    @Inject
    lateinit var sdk: MLBluetoothSDK

    @Inject
    lateinit var lockRepository: LockRepository

    /**
     * Read by buildNotification, which throws UninitializedPropertyAccessException if it runs
     * before onStartCommand first assigns this field. Both receivers overwrite it before they
     * repost the notification.
     */
    private lateinit var contentText: String
    /**
     * Holds the pending 500 ms start timer. It is disposed before each reschedule, after a
     * successful start and during teardown, so at most one timer is pending.
     */
    private var scanSubscription: Disposable? = null
    private var stopSubscription: Disposable? = null
    /**
     * Rewritten by the Bluetooth handler from a fresh location lookup each time Bluetooth turns
     * on, and by the location handler on every provider change.
     */
    private var locationDisabled = false
    /**
     * Read by the location handler to decide whether a scan may start at all.
     */
    private var bluetoothOff = false

    /**
     * Created with the service. They are registered in onStartCommand and unregistered in
     * stopScanAndService.
     */
    private val bluetoothReceiver = bluetoothReceiver()
    private val locationReceiver = locationReceiver()

    /**
     * Builds a check from a random seed and compares its two values. On a mismatch it collects six
     * strings from the check and passes them, with code 0 and flag 1, to
     * clearAutoSizeConfiguration.RemoteActionCompatParcelizer before the context is attached.
     */
    override fun attachBaseContext(base: Context) {
        // Integrity check; a mismatch is reported
        val integrityCheck = createStaticLayoutForMeasuringPre23.IconCompatParcelizer(Random().nextInt(Int.MAX_VALUE))
        val expected = integrityCheck.`MediaBrowserCompat$ItemReceiver`()
        val actual = integrityCheck.`MediaBrowserCompat$SearchResultReceiver`()
        if (actual != expected) {
            val details = ArrayList<String>()
            details.add(integrityCheck.RemoteActionCompatParcelizer())
            details.add(integrityCheck.write())
            details.add(integrityCheck.IconCompatParcelizer())
            details.add(integrityCheck.read())
            details.add(integrityCheck.`MediaBrowserCompat$CustomActionResultReceiver`())
            details.add(integrityCheck.`MediaBrowserCompat$MediaItem`())
            clearAutoSizeConfiguration.RemoteActionCompatParcelizer(
                0,
                createStaticLayoutForMeasuring(actual, expected, 1, details)
            )
        }
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        // Integrity checks; a mismatch is reported
        val appContext = baseContext?.applicationContext
        // baseContext can be null, so the first check runs only when an application context is
        // reachable. The second check below always runs.
        if (appContext != null) {
            val integrityCheck = createStaticLayoutForMeasuringPre23.`MediaBrowserCompat$CustomActionResultReceiver`(appContext, 0)
            val expected = integrityCheck.`MediaBrowserCompat$ItemReceiver`()
            val actual = integrityCheck.`MediaBrowserCompat$SearchResultReceiver`()
            if (actual != expected) {
                clearAutoSizeConfiguration.RemoteActionCompatParcelizer(
                    2093567602,
                    createStaticLayoutForMeasuring(actual, expected, 4)
                )
            }
        }
        val secondCheck = createStaticLayoutForMeasuringPre23.read(0)
        val expected = secondCheck.`MediaBrowserCompat$ItemReceiver`()
        val actual = secondCheck.`MediaBrowserCompat$SearchResultReceiver`()
        if (actual != expected) {
            val details = ArrayList<String>()
            details.add(secondCheck.write())
            clearAutoSizeConfiguration.RemoteActionCompatParcelizer(
                2093567602,
                createStaticLayoutForMeasuring(actual, expected, 16, details)
            )
        }
        // Populates sdk and lockRepository. Any use of those lateinit fields before this line
        // would throw.
        AndroidInjection.inject(this)
        // The checks and the injection run before super.onCreate().
        super.onCreate()
        MLHomeApp.logMessage(TAG, "onCreate")
    }

    /**
     * Runs on every call, including each resources.getString in this class, so each string lookup
     * repeats the randomly seeded check.
     */
    override fun getResources(): Resources {
        // Integrity check; a mismatch is reported
        val integrityCheck = createStaticLayoutForMeasuringPre23.IconCompatParcelizer(Random().nextInt(Int.MAX_VALUE))
        val expected = integrityCheck.`MediaBrowserCompat$ItemReceiver`()
        val actual = integrityCheck.`MediaBrowserCompat$SearchResultReceiver`()
        if (actual != expected) {
            val details = ArrayList<String>()
            details.add(integrityCheck.RemoteActionCompatParcelizer())
            details.add(integrityCheck.write())
            details.add(integrityCheck.IconCompatParcelizer())
            details.add(integrityCheck.read())
            details.add(integrityCheck.`MediaBrowserCompat$CustomActionResultReceiver`())
            details.add(integrityCheck.`MediaBrowserCompat$MediaItem`())
            clearAutoSizeConfiguration.RemoteActionCompatParcelizer(
                0,
                createStaticLayoutForMeasuring(actual, expected, 1, details)
            )
        }
        return super.getResources()
    }

    /**
     * Seeded with 0 rather than a random value. It runs each time baseContext is read, which
     * includes the start of onCreate, onBind, onStartCommand and stopScanAndService.
     */
    override fun getBaseContext(): Context? {
        // Integrity check; a mismatch is reported
        val integrityCheck = createStaticLayoutForMeasuringPre23.IconCompatParcelizer(0)
        val expected = integrityCheck.`MediaBrowserCompat$ItemReceiver`()
        val actual = integrityCheck.`MediaBrowserCompat$SearchResultReceiver`()
        if (actual != expected) {
            val details = ArrayList<String>()
            details.add(integrityCheck.RemoteActionCompatParcelizer())
            details.add(integrityCheck.write())
            details.add(integrityCheck.IconCompatParcelizer())
            details.add(integrityCheck.read())
            details.add(integrityCheck.`MediaBrowserCompat$CustomActionResultReceiver`())
            details.add(integrityCheck.`MediaBrowserCompat$MediaItem`())
            clearAutoSizeConfiguration.RemoteActionCompatParcelizer(
                0,
                createStaticLayoutForMeasuring(actual, expected, 1, details)
            )
        }
        return super.getBaseContext()
    }

    override fun getApplicationContext(): Context {
        // Integrity check; a mismatch is reported
        val integrityCheck = createStaticLayoutForMeasuringPre23.IconCompatParcelizer(0)
        val expected = integrityCheck.`MediaBrowserCompat$ItemReceiver`()
        val actual = integrityCheck.`MediaBrowserCompat$SearchResultReceiver`()
        if (actual != expected) {
            val details = ArrayList<String>()
            details.add(integrityCheck.RemoteActionCompatParcelizer())
            details.add(integrityCheck.write())
            details.add(integrityCheck.IconCompatParcelizer())
            details.add(integrityCheck.read())
            details.add(integrityCheck.`MediaBrowserCompat$CustomActionResultReceiver`())
            details.add(integrityCheck.`MediaBrowserCompat$MediaItem`())
            clearAutoSizeConfiguration.RemoteActionCompatParcelizer(
                0,
                createStaticLayoutForMeasuring(actual, expected, 1, details)
            )
        }
        return super.getApplicationContext()
    }

    /**
     * The check is seeded with the count of files in the app's private storage. Every bind returns
     * the same binder instance.
     */
    override fun onBind(intent: Intent?): IBinder {
        // Integrity check; a mismatch is reported
        val appContext = baseContext?.applicationContext
        if (appContext != null) {
            val integrityCheck = createStaticLayoutForMeasuringPre23.read(appContext, appContext.fileList().size)
            val expected = integrityCheck.`MediaBrowserCompat$ItemReceiver`()
            val actual = integrityCheck.`MediaBrowserCompat$SearchResultReceiver`()
            if (actual != expected) {
                clearAutoSizeConfiguration.RemoteActionCompatParcelizer(
                    1455674807,
                    createStaticLayoutForMeasuring(actual, expected, 64)
                )
            }
        }
        return binder
    }

    /**
     * Runs the two checks, then either handles a stop action or starts foreground work. Both
     * checks are seeded with the incoming flags value.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Integrity checks; a mismatch is reported
        val appContext = baseContext?.applicationContext
        if (appContext != null) {
            val integrityCheck = createStaticLayoutForMeasuringPre23.IconCompatParcelizer(appContext, flags)
            val expected = integrityCheck.`MediaBrowserCompat$ItemReceiver`()
            val actual = integrityCheck.`MediaBrowserCompat$SearchResultReceiver`()
            if (actual != expected) {
                val details = ArrayList<String>()
                // Each array is flattened into one parenthesised, comma-separated string. A null
                // array becomes "()".
                details.add("(" + (integrityCheck.write()?.joinToString(", ") ?: "") + ")")
                details.add("(" + (integrityCheck.read()?.joinToString(", ") ?: "") + ")")
                clearAutoSizeConfiguration.RemoteActionCompatParcelizer(
                    -1608734601,
                    createStaticLayoutForMeasuring(actual, expected, 8, details)
                )
            }
        }
        val secondCheck = createStaticLayoutForMeasuringPre23.read(flags)
        val expected = secondCheck.`MediaBrowserCompat$ItemReceiver`()
        val actual = secondCheck.`MediaBrowserCompat$SearchResultReceiver`()
        if (actual != expected) {
            val details = ArrayList<String>()
            details.add(secondCheck.write())
            clearAutoSizeConfiguration.RemoteActionCompatParcelizer(
                -1608734601,
                createStaticLayoutForMeasuring(actual, expected, 16, details)
            )
        }
        // Set on every start so that the first notification built below has text.
        contentText = resources.getString(R.string.mlbtsdk_content_text)
        // A null intent, as Android delivers when it restarts a sticky service, has no action and
        // takes the normal start path.
        when (intent?.action) {
            "stop_ml_scan" -> {
                MLHomeApp.logMessage(TAG, "Stopping scan")
                // Tears down receivers, the timer, the scan and the foreground state, then
                // publishes a status. The two stop actions differ only in which status they
                // publish.
                stopScanAndService()

                lockRepository.scanStatus.onNext(
                    LockRepository.ScanStatus.STATUS_NOT_SCANNING_BACKGROUND_DISABLED_BY_USER
                )
                // Not sticky, so the system does not recreate the service after a stop request.
                return START_NOT_STICKY
            }

            "app_stop_ml_scan" -> {
                MLHomeApp.logMessage(TAG, "Stopping scan")
                stopScanAndService()

                lockRepository.scanStatus.onNext(
                    LockRepository.ScanStatus.STATUS_NOT_SCANNING_BACKGROUND_DISABLED_BY_APP
                )
                return START_NOT_STICKY
            }
        }
        // Posted under the same ID that later notify calls use, so each update replaces this
        // notification instead of adding one.
        startForeground(15002019, buildNotification())

        // Registers the receivers and schedules the scan off the main thread
        Completable.fromAction {
                registerReceiver(bluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
                locationReceiver.service = this
                registerReceiver(locationReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
                scheduleScan()
            }
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
        // Sticky, so if the system kills the service it restarts it with a null intent and resumes
        // scanning.
        return START_STICKY
    }

    /**
     * Restarts rather than ends scanning: after publishing STATUS_NOT_READY it schedules a new
     * start 500 ms later. When startScanning keeps throwing, the timer callback calls this method
     * each time, giving one retry every 500 ms.
     */
    fun stopScan() {
        sdk.stopScanning()
        lockRepository.scanStatus.onNext(
            LockRepository.ScanStatus.STATUS_NOT_READY
        )
        scheduleScan()
    }

    /**
     * The delegate is installed only while the SDK has no scanner, so later calls keep the
     * existing one. The cast throws ClassCastException if the repository's delegate has another
     * type.
     */
    private fun scheduleScan() {
        if (sdk.scanner == null) {
            sdk.setLockScannerDelegate(lockRepository.lockScannerDelegate as IMLLockScannerDelegate)
        }
        // Cancels a still-pending timer so that overlapping calls collapse into one start.
        scanSubscription?.dispose()

        // Timer of 500 ms, subscribed on the work scheduler and observed on the main thread
        val timer = Observable.timer(500L, TimeUnit.MILLISECONDS)
        val observed: Observable<Long> = timer.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The timer emits once, so onNext runs a single start attempt on the main thread after the
        // 500 ms delay.
        scanSubscription = observed.subscribeBy(
            onError = { error: Throwable -> MLHomeApp.recordException(error) },
            onNext = onTick@{ _: Long ->
                try {
                    sdk.startScanning()
                    // Publishes the scanning status only if the scanner reports that it is
                    // scanning. Otherwise the previous status stays.
                    if (sdk.scanner.isScanning) {
                        lockRepository.scanStatus.onNext(
                            LockRepository.ScanStatus.STATUS_IS_SCANNING_BACKGROUND
                        )
                    }
                } catch (ex: Exception) {
                    MLHomeApp.recordException(ex)
                    stopScan()
                    // Returns early because stopScan has already stored a new timer in
                    // scanSubscription, and the dispose below would cancel that retry.
                    return@onTick
                }
                // Clears the finished one-shot timer. Reaching this line means no reschedule
                // occurred during this callback.
                scanSubscription?.dispose()
            }
        )
    }

    /**
     * The action button sends "stop_ml_scan" back to this service, which onStartCommand handles as
     * a user stop. Tapping the body opens HomeActivity with "view_ml_locks". The text comes from
     * contentText, so each rebuild shows the latest state.
     */
    private fun buildNotification(): Notification {
        val stopServiceIntent = Intent(this, ScanService::class.java)
        stopServiceIntent.action = "stop_ml_scan"
        val launchIntent = Intent(this, HomeActivity::class.java)
        launchIntent.action = "view_ml_locks"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                "Background Scan"
            stopServiceIntent.putExtra(
                Notification.EXTRA_NOTIFICATION_ID,
                channel
            )
            launchIntent.putExtra(
                Notification.EXTRA_NOTIFICATION_ID,
                channel
            )
        }
        // Both use request code 0, but they target different components, so they remain separate
        // PendingIntents.
        val launchPendingIntent = PendingIntent.getActivity(this, 0, launchIntent, 0)
        val stopServicePendingIntent = PendingIntent.getService(this, 0, stopServiceIntent, 0)
        val builder =
            NotificationCompat.Builder(
                this,
                "Background Scan"
            ).setSmallIcon(R.drawable.ic_home_notify)
                .setContentTitle(
                    resources.getString(R.string.mlbtsdk_title)
                )
                .setContentText(contentText)
        return builder.setColor(
            ContextCompat.getColor(
            this,
            R.color.ml_gradient_end
        )).setPriority(0).setDefaults(4)
            .setVibrate(longArrayOf(0L))
            .setContentIntent(launchPendingIntent).addAction(
                NotificationCompat.Action.Builder(
                R.drawable.ic_close_blue_sm,
                getString(R.string.mlbtsdk_action_text),
                stopServicePendingIntent).build()
            ).setStyle(NotificationCompat.BigTextStyle()).build()
    }

    /**
     * After a stop action this runs the teardown a second time. The second unregisterReceiver
     * throws IllegalArgumentException, which the try block catches and records.
     */
    override fun onDestroy() {
        stopSubscription?.dispose()
        stopScanAndService()
        super.onDestroy()
    }

    /**
     * Unregisters the receivers before disposing the timer, so no broadcast can reschedule a scan
     * after the timer is cleared. It then stops the SDK scan, removes the notification and stops
     * the service.
     */
    private fun stopScanAndService() {
        // Integrity check; a mismatch is reported
        val appContext = baseContext?.applicationContext
        if (appContext != null) {
            val integrityCheck = createStaticLayoutForMeasuringPre23.`MediaBrowserCompat$CustomActionResultReceiver`(appContext, 0)
            val expected = integrityCheck.`MediaBrowserCompat$ItemReceiver`()
            val actual = integrityCheck.`MediaBrowserCompat$SearchResultReceiver`()
            if (actual != expected) {
                clearAutoSizeConfiguration.RemoteActionCompatParcelizer(
                    942071893,
                    createStaticLayoutForMeasuring(actual, expected, 4)
                )
            }
        }
        // The try block stops at the first exception. If unregistering the location receiver
        // throws, its service field stays set and the Bluetooth receiver is not unregistered here.
        try {
            unregisterReceiver(locationReceiver)
            // Cleared so that a broadcast already queued for this receiver does nothing.
            locationReceiver.service = null
            unregisterReceiver(bluetoothReceiver)
        } catch (e: Exception) {
            MLHomeApp.recordException(e)
        }
        scanSubscription?.dispose()
        sdk.stopScanning()
        stopForeground(true)
        stopSelf()
    }

    /**
     * Only handles the adapter state-change action. TURNING_ON and any other state, including the
     * ERROR default for a missing extra, leave everything unchanged.
     */
    private fun handleBluetoothStateChange(intent: Intent, context: Context) {
        val action: String? = intent.action
        if (action != null && action == BluetoothAdapter.ACTION_STATE_CHANGED) {
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                BluetoothAdapter.STATE_ON -> {
                    bluetoothOff = false
                    // Example: Bluetooth turns on while location is off. locationDisabled becomes
                    // true, no scan is scheduled, and the notification shows the location-disabled
                    // text.
                    locationDisabled = !isLocationEnabled(context)
                    MLHomeApp.logMessage(TAG, "BT On")
                    if (!locationDisabled) {
                        scheduleScan()
                    }
                    contentText = if (!locationDisabled) {
                        context.resources.getString(R.string.mlbtsdk_content_text)
                    } else {
                        context.resources.getString(R.string.location_service_disabled)
                    }

                    val mNotificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    mNotificationManager.notify(
                        15002019,
                        buildNotification()
                    )
                }

                // TURNING_OFF and OFF are handled the same way. This branch publishes the status
                // and updates the text but does not call stopScanning itself.
                BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.STATE_OFF -> {
                    lockRepository.scanStatus.onNext(
                        LockRepository.ScanStatus.STATUS_BLUETOOTH_TURNED_OFF
                    )
                    bluetoothOff = true
                    // Sent locally, so only receivers inside this app get
                    // "ML_NO_BLUETOOTH_ADAPTER".
                    LocalBroadcastManager.getInstance(
                        context
                    )
                        .sendBroadcast(Intent("ML_NO_BLUETOOTH_ADAPTER"))
                    contentText = context.resources.getString(R.string.phone_bluetooth_disabled)

                    val mNotificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    mNotificationManager.notify(
                        15002019,
                        buildNotification()
                    )
                }
            }
        }
    }

    /**
     * Forwards every broadcast. The action check happens in the handler.
     */
    private fun bluetoothReceiver() = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handleBluetoothStateChange(intent, context)
        }
    }

    /**
     * Runs on each provider-change broadcast, so any provider change while scanning restarts the
     * scan. Example: location on, Bluetooth on and the scanner scanning leads to stopScan, which
     * publishes STATUS_NOT_READY and starts again 500 ms later.
     */
    private fun handleLocationChange() {
        if (isLocationEnabled(MLHomeApp.instance)) {
            locationDisabled = false
            if (!bluetoothOff) {
                // Checks the scanner for null first, because before any delegate is set there is
                // no scanner to query.
                if (sdk.scanner != null &&
                    sdk.scanner.isScanning
                ) {
                    stopScan()
                } else {
                    scheduleScan()
                }
            }
            // The text follows the Bluetooth flag, because location is known to be on in this
            // branch.
            contentText = if (bluetoothOff) {
                resources.getString(R.string.phone_bluetooth_disabled)
            } else {
                resources.getString(R.string.mlbtsdk_content_text)
            }

            val mNotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.notify(
                15002019,
                buildNotification()
            )
        } else {
            locationDisabled = true
            // Failures while stopping are dropped without being recorded, unlike elsewhere in this
            // class.
            try {
                sdk.stopScanning()
            } catch (ignored: Exception) { }

            contentText = resources.getString(R.string.location_service_disabled)

            val mNotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.notify(
                15002019,
                buildNotification()
            )
        }
    }

    private fun locationReceiver() = object : BroadcastReceiver() {
        // Set while the receiver is registered and cleared on teardown. While it is null,
        // broadcasts are ignored.
        var service: ScanService? = null

        override fun onReceive(context: Context?, intent: Intent?) {
            service?.handleLocationChange()
        }
    }

    /**
     * Keeps a queue of strings in memory and stores it in preferences under queueKey as one
     * string, with each item followed by separator. The constructors are private, so instances
     * come only from load.
     */
    class PersistedQueue {
        var preferences: SharedPreferences? = null
        private lateinit var executor: Executor
        /**
         * Serves as the lock for every read and write, including the deferred write-back on the
         * executor.
         */
        var queue = ArrayDeque<String>()
        var queueKey = ""
        var separator = ""

        private constructor() {}
        private constructor(preferences: SharedPreferences, executor: Executor) {
            this.preferences = preferences
            queueKey = "topic_operation_queue"
            separator = ","
            this.executor = executor
        }

        fun peek(): String? {
            synchronized(queue) { return queue.peek() }
        }

        /**
         * ArrayDeque.remove deletes only the first matching item. The write runs later and
         * serializes the queue as it is then, so it also captures changes made in between.
         * Example: removing "a" from [a, b] stores "b,".
         */
        fun removeItem(item: String): Boolean {
            synchronized(queue) {
                val found = queue.remove(item)
                if (found) {
                    // commit blocks, but only on the executor thread, never on the caller's
                    // thread.
                    executor.execute { synchronized(queue) { preferences!!.edit().putString(queueKey, queue.joinToString("") { it + separator }).commit() } }
                }
                return found
            }
        }

        companion object {
            /**
             * The string is parsed only if it is non-empty and contains the separator, so a stored
             * value without a comma, such as "a", loads as an empty queue.
             */
            fun load(preferences: SharedPreferences, executor: Executor): PersistedQueue {
                val pq = PersistedQueue(preferences, executor)
                synchronized(pq.queue) {
                    pq.queue.clear()
                    val topicOperations =
                        pq.preferences!!.getString(pq.queueKey, "") ?: ""
                    if (!TextUtils.isEmpty(topicOperations) && topicOperations.contains(
                            pq.separator
                        )
                    ) {
                        // Example: "a,b," splits into "a", "b" and "". The empty piece is skipped
                        // below, so the queue becomes [a, b].
                        val split = topicOperations.split(pq.separator).toTypedArray()
                        if (split.size == 0) {
                            Log.e(
                                "FirebaseMessaging",
                                "Corrupted queue. Please check the queue contents and item separator provided"
                            )
                        }
                        for (s in split) {
                            if (!TextUtils.isEmpty(s)) {
                                pq.queue.add(s)
                            }
                        }
                    }
                }
                return pq
            }
        }
    }
}
