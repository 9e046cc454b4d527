/*
 * Looks up the device location through one static provider shared by every caller.
 * registerProvider replaces it, and now() creates an MLLocation on first use when none was
 * registered.
 */
package com.evvelix.mlbluetoothsdk.utility.internal;

import android.location.Location;

import com.evvelix.mlbluetoothsdk.Interfaces.MLLocationProvider;
import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.utility.Logger;

public class FindMe {
    private static MLLocationProvider provider;

    public static void registerProvider(MLLocationProvider locationProvider) {
        provider = locationProvider;
    }

    public static void now(MLCommandCallback<Location> callback) {
        try {
            if (provider == null) {
                provider = new MLLocation();
            }

            provider.getLocation(callback);
        }
        catch (NullPointerException ex) {
            Logger.debugException(ex);
            // A NullPointerException raised while getting the location still answers the callback,
            // with both arguments null.
            callback.result(null, null);
        }
    }
}
