/*
 * Answers one location request by first feeding each provider's last known fix into a shared
 * listener, then subscribing that listener to updates from all providers and blocking the calling
 * thread while it polls for a stored fix. The listener keeps a single best location. A new fix
 * replaces it only if it is at least as accurate or more than 30 seconds newer. After the callback
 * receives the result, or null, the subscription is removed again.
 */
package com.evvelix.mlbluetoothsdk.utility.internal

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.evvelix.mlbluetoothsdk.Interfaces.MLLocationProvider
import com.evvelix.mlbluetoothsdk.MLBluetoothSDK
import com.evvelix.mlbluetoothsdk.MLCommandCallback
import com.evvelix.mlbluetoothsdk.utility.Logger
import java.util.concurrent.atomic.AtomicInteger

class MLLocation : MLLocationProvider {
    private var locationManager: LocationManager? = null
    /**
     * Written by the listener and read by the polling loop. It persists across calls, so a later
     * request can be answered at once from an earlier fix.
     */
    private var lastLocation: Location? = null

    private val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            // Keep the new location if there is none yet, if it is at least as accurate,
            // or if the stored one has gone stale.
            if (lastLocation != null && !newLocationIsNotLessAccurate(location)) {
                // Example: a stored 10 m fix at time 0 is replaced by a 50 m fix at 31000 ms,
                // because 31000 - 0 > 30000.
                if (oldLocationIsStale(location)) {
                    lastLocation = location
                }
            } else {
                lastLocation = location
            }
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {
            Logger.log("MLLocation onStatusChanged: $provider $status")
        }

        override fun onProviderEnabled(provider: String) {
            Logger.log("MLLocation onProviderEnabled: $provider")
        }

        override fun onProviderDisabled(provider: String) {
            Logger.log("MLLocation onProviderDisabled: $provider")
        }
    }

    // Polls every 90 ms until a location arrives, the thread is interrupted or the attempts run out.
    private fun waitForLocation(callback: MLCommandCallback<Location>) {
        val waitCount: AtomicInteger = AtomicInteger(0)
        while (!pause()) {
            if (lastLocation != null) break
            // getAndAdd returns the count before incrementing, so without a fix the loop ends
            // after the eleventh sleep, about 990 ms.
            if (waitCount.getAndAdd(1) >= 10) break
        }
        callback.result(lastLocation, null)
    }

    private fun oldLocationIsStale(location: Location): Boolean {
        return location.time - lastLocation!!.time > 30000L
    }

    private fun newLocationIsNotLessAccurate(location: Location): Boolean {
        // A fix without accuracy can only replace the stored one by staleness.
        if (!location.hasAccuracy()) {
            return false
        }
        // Without a previous location, 100 m is the accuracy to beat.
        val minAccuracy: Float = lastLocation?.accuracy ?: 100.0f
        return location.accuracy <= minAccuracy
    }

    // Returns true if the wait was interrupted.
    private fun pause(): Boolean {
        try {
            Thread.sleep(90)
        } catch (e: InterruptedException) {
            return true
        }
        return false
    }

    override fun getLocation(callback: MLCommandCallback<Location>) {
        val context = MLBluetoothSDK.getMLContext()
        if (context == null) {
            callback.result(null, null)
            return
        }

        // The manager is fetched once and reused on later calls.
        locationManager = locationManager
            ?: context.getSystemService(Context.LOCATION_SERVICE)!! as LocationManager

        locationManager?.let { locationManager ->
            val providers: List<String> = locationManager.allProviders
            for (provider in providers) {
                val last = locationManager.getLastKnownLocation(provider)
                if (last != null) {
                    // Cached fixes go through the same accuracy and staleness rules as live
                    // updates.
                    listener.onLocationChanged(last)
                }
                // Registration is posted to the main looper, so callbacks are delivered there.
                // Updates are requested at an 80 ms minimum interval and a 5 m minimum distance.
                Handler(Looper.getMainLooper()).post { locationManager.requestLocationUpdates(provider, 80, 5.0f, listener) }
            }
            waitForLocation(callback)
            Handler(Looper.getMainLooper()).post { locationManager.removeUpdates(listener) }
        } ?: callback.result(null, null)
    }
}
