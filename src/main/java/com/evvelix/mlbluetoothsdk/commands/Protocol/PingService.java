/*
 * Retrofit service that sends an HTTP HEAD request to the server root.
 */
package com.evvelix.mlbluetoothsdk.commands.Protocol;

import retrofit2.Call;

import retrofit2.http.HEAD;

public interface PingService {

    @HEAD("/")
    public Call<Void> ping();
}
