/*
 * Gets a device location for a callback through a fused location client, allowing at most one
 * retry. registerCallbacks starts ongoing updates that store the newest fix in the shared static
 * lastLocation. requestLocation reads the client's last known location and falls back to
 * lastLocation when that fix is missing, too coarse or failed. If registerCallbacks was never
 * called, lastLocation stays null and this fallback is not available. Each branch ends with either
 * one callback result or one nested attempt with retry off.
 */
package com.evvelix.mlbluetoothsdk.utility;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.evvelix.mlbluetoothsdk.MLCommandCallback;

public class FindMe {

    /**
     * Written by locationCallback on the main looper and read in completion listeners. It is null
     * until the first update arrives.
     */
    private static Location lastLocation;

    public static void registerCallbacks(FusedLocationProviderClient mFusedLocationClient) {
        // Uses a default LocationRequest, and updates are delivered on the main thread.
        mFusedLocationClient.requestLocationUpdates(new LocationRequest(), locationCallback, Looper.getMainLooper());
    }

    /**
     * Starts with retry on, so a failed first lookup gets one more attempt.
     */
    public static void now(final MLCommandCallback<Location> callback, final FusedLocationProviderClient fusedLocationClient) {
        requestLocation(callback, true, fusedLocationClient);
    }

    private static LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // A null result keeps the previous fix rather than clearing it.
            if (locationResult == null) {
                return;
            }

            lastLocation = locationResult.getLastLocation();
        }
    };

    /**
     * retry is true only on the outer call and nested calls pass false, so there are never more
     * than two lookups.
     */
    private static void requestLocation(final MLCommandCallback<Location> callback, final Boolean retry, final FusedLocationProviderClient fusedLocationClient) {
        try {
            fusedLocationClient.getLastLocation()
                .addOnCompleteListener(new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(Task<Location> task) {
                        // A cancelled task is reported right away, without a retry or the stored
                        // fallback.
                        if (task.isCanceled()) {
                            callback.result(null, new Exception("Location request cancelled"));
                            return;
                        }

                        if (task.isSuccessful()) {
                            Location location = task.getResult();

                            // if no location, try once more
                            if (location == null && retry) {
                                requestLocation(callback, false, fusedLocationClient);
                                return;
                            }

                            // if location has accuracy, expect it to be within 100m
                            if (location != null && location.hasAccuracy()) {
                                // Example: a fix accurate to 35 m is returned at once, while one
                                // at 250 m causes a flush and a retry on the first attempt.
                                if (location.getAccuracy() <= 100) {
                                    callback.result(location, null);
                                    return;
                                }

                                // Try to get new location one more time
                                if (retry) {
                                    // The flush pushes any batched locations to the registered
                                    // callbacks, which may refresh lastLocation before the second
                                    // lookup.
                                    fusedLocationClient.flushLocations();
                                    requestLocation(callback, false, fusedLocationClient);
                                    return;
                                }

                                // If there was no lastLocation update give the location from fusedClient
                                if (lastLocation != null) {
                                    callback.result(lastLocation, null);
                                } else {
                                    // On the second attempt a coarse fix is still returned rather
                                    // than an error when no update has been stored.
                                    callback.result(location, null);
                                }

                                return;
                            }

                            // location could be returned and have no accuracy
                            if (location != null) {
                                // A fix without an accuracy value is accepted as is, since it
                                // cannot be checked against the 100 m limit.
                                callback.result(location, null);
                            } else {
                                if (lastLocation != null) {
                                    callback.result(lastLocation, null);
                                } else {
                                    // An error is given only when the client and the stored
                                    // updates both have no location.
                                    callback.result(null, new Exception("Location unavailable"));
                                }
                            }

                            return;
                        }

                        // Try one more time
                        if (retry) {
                            requestLocation(callback, false, fusedLocationClient);
                            return;
                        }

                        if (lastLocation != null) {
                            callback.result(lastLocation, null);
                        } else {
                            callback.result(null, new Exception("Location unavailable"));
                        }
                    }
                });
        } catch(Exception ex) {
            // Try once more
            if (retry) {
                // Exceptions thrown while starting the lookup get the same single retry as a
                // failed task.
                requestLocation(callback, false, fusedLocationClient);
                return;
            }

            callback.result(null, ex);
        }
    }
}
