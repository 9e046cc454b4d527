/*
 * Starts LocationDataService from the fragment's HomeActivity, passing the activity's
 * locationReceiver and the given location as intent extras.
 */
package com.evvelix.home.mlhome.fragment

import android.content.Intent
import android.location.Location
import com.google.android.gms.maps.MapView
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.home.mlhome.data.model.LockModel
import com.evvelix.home.mlhome.service.LocationDataService
import kotlin.jvm.internal.Ref

internal class LockDetailPermissionLocationTask(
    private val location: Location,
    private val distance: Double,
    private val lock: LockModel,
    private val fragment: LockDetailFragment,
    private val mapView: MapView,
    private val ref: Ref.BooleanRef,
) {
    fun invoke() {
        // The cast sits outside the try, so a detached fragment (null activity) or a host that is
        // not a HomeActivity throws here instead of being silently ignored.
        val homeActivity = fragment.activity as HomeActivity
        // Any failure while starting the location service is ignored
        try {
            val intent = Intent(homeActivity, LocationDataService::class.java).apply {
                putExtra("com.evvelix.home.mlhome.RECEIVER", homeActivity.locationReceiver)
                putExtra("com.evvelix.home.mlhome.LOCATION_DATA_EXTRA", location)
            }
            homeActivity.startService(intent)
        } catch (exception: Exception) {
        }
    }
}
