package com.evvelix.mlbluetoothsdk.commands.Protocol;

import com.evvelix.mlbluetoothsdk.online.module.TelemetryModule;

import retrofit2.Retrofit;

/**
 * Retrofit (Gson converter) for one of the SDK's servers, built by TelemetryModule.
 */
public final class RetrofitFactory {

    public static Retrofit create(String baseUrl) {
        return new TelemetryModule(baseUrl).retrofit;
    }
}
