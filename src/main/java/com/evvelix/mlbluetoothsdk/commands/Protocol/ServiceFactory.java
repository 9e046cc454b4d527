package com.evvelix.mlbluetoothsdk.commands.Protocol;

import com.evvelix.mlbluetoothsdk.online.module.TelemetryModule;

import retrofit2.Retrofit;

/**
 * Retrofit (Gson converter) for one of the SDK's servers, built by TelemetryModule.
 */
public final class ServiceFactory {

    public static Retrofit forUrl(String url) {
        return new TelemetryModule(url).retrofit;
    }
}
