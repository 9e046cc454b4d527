/*
 * Reverse-geocodes a Location handed over in an intent extra and reports the outcome through a
 * ResultReceiver taken from the same intent. The receiver and location are read first. The
 * Geocoder is then asked for one address. An I/O failure or bad coordinates is logged and kept as
 * the error text. An empty result sends code 1 with that text. A found address sends code 0 with
 * its lines joined by newlines. Both replies carry the original location back under the same key
 * it arrived with.
 */
package com.evvelix.home.mlhome.service

import android.app.IntentService
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import android.util.Log
import com.evvelix.home.mlhome.R
import java.io.IOException
import java.util.Locale

/**
 * IntentService runs onHandleIntent on a worker thread, one intent at a time, so the blocking
 * Geocoder call below does not touch the main thread.
 */
class FetchAddressIntentService : IntentService("FetchAddressIntentService") {

    /**
     * Replaced on every intent; it stays null when the extra is absent, and the later send calls
     * are then skipped through the safe call.
     */
    private var receiver: ResultReceiver? = null

    override fun onHandleIntent(intent: Intent?) {
        var errorMessage: String = ""
        var addresses: List<Address> = emptyList()

        receiver = intent?.getParcelableExtra("com.evvelix.home.mlhome.RECEIVER")

        val geocoder = Geocoder(this, Locale.getDefault())

        // A null intent, like a missing location below, ends the work without any reply to the
        // receiver.
        intent ?: return

        // Get the location passed to this service through an extra.
        val location: Location = try {
            // A missing extra fails the !! check and a non-Location value fails the cast; the
            // catch turns both into a silent return.
            intent.getParcelableExtra<Parcelable>("com.evvelix.home.mlhome.LOCATION_DATA_EXTRA")!! as Location
        } catch (e: Exception) {
            return
        }

        try {
            // Requests at most one result; if either exception is thrown, addresses keeps its
            // empty initial value.
            addresses = geocoder.getFromLocation(
                location.latitude,
                location.longitude,
                // Get just a single address.
                1) as List<Address>
        } catch (ioException: IOException) {
            // Catch network or other I/O problems.
            errorMessage = resources.getString(R.string.service_not_available)
            Log.e("FetchAddressIntentServ", errorMessage, ioException)
        } catch (illegalArgumentException: IllegalArgumentException) {
            // Catch invalid latitude or longitude values.
            errorMessage = resources.getString(R.string.invalid_lat_long_used)
            Log.e(
                "FetchAddressIntentServ",
                "$errorMessage. " + "Latitude = ${location.latitude} , " + "Longitude =  " + "${location.longitude}",
                illegalArgumentException)
        }

        // Handle case where no address was found.
        if (addresses.isEmpty()) {
            // An empty errorMessage here means the lookup succeeded but matched nothing; otherwise
            // the exception's message is kept as it is.
            if (errorMessage.isEmpty()) {
                errorMessage = "No Address Found ${location.latitude} ${location.longitude}"
                Log.e("FetchAddressIntentServ", errorMessage)
            }
            val bundle = Bundle()
            bundle.putString("com.evvelix.home.mlhome.RESULT_DATA_KEY", errorMessage)
            bundle.putParcelable("com.evvelix.home.mlhome.LOCATION_DATA_EXTRA", location)
            // Result code 1 marks failure.
            receiver?.send(1, bundle)
        } else {
            val address = addresses[0]
            val addressFragments = with(address) {
                (0..maxAddressLineIndex).mapTo(ArrayList()) { getAddressLine(it) }
            }
            Log.i("FetchAddressIntentServ", "Address Found!")
            val resultAddress: String = addressFragments.joinToString(separator = "\n")
            val bundle = Bundle()
            bundle.putString("com.evvelix.home.mlhome.RESULT_DATA_KEY", resultAddress)
            bundle.putParcelable("com.evvelix.home.mlhome.LOCATION_DATA_EXTRA", location)
            // Result code 0 marks success.
            receiver?.send(0, bundle)
        }
    }
}
