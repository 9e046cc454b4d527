package com.evvelix.mlbluetoothsdk.Interfaces;

import android.location.Location;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;

public interface MLLocationProvider
{
    /*
    * called when the SDK needs the phone's location, e.g. to log where a lock was seen
    * */
    void getLocation(MLCommandCallback<Location> callback);
}
