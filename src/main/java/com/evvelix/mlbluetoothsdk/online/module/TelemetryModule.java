package com.evvelix.mlbluetoothsdk.online.module;

import java.util.List;
import java.util.Objects;

import o.ViewUtils;
import o.drawChild;
import o.getAutoSizeStepGranularity;
import o.getStatusBarBackground;
import o.setStatusBarBackgroundColor;

public class TelemetryModule {

    public getStatusBarBackground retrofit;
    public String baseUrl;

    public TelemetryModule(String baseUrl) {
        this.baseUrl = baseUrl;
        getStatusBarBackground.CustomActionResultReceiver retrofitBuilder = new getStatusBarBackground.CustomActionResultReceiver();
        // A null baseUrl fails here with a message, before it reaches
        // ViewUtils.IconCompatParcelizer.
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        retrofitBuilder = retrofitBuilder.IconCompatParcelizer(ViewUtils.IconCompatParcelizer(baseUrl));

        //Set up retrofit converter
        getAutoSizeStepGranularity gson = new getAutoSizeStepGranularity();
        Objects.requireNonNull(gson, "gson == null");
        setStatusBarBackgroundColor converterFactory = new setStatusBarBackgroundColor(gson);
        List<drawChild.CustomActionResultReceiver> converterFactories = retrofitBuilder.RemoteActionCompatParcelizer;
        Objects.requireNonNull(converterFactory, "factory == null");
        // The factory is added to the builder's list before the final IconCompatParcelizer() call
        // that produces retrofit. The cast throws ClassCastException if the type does not match.
        converterFactories.add((drawChild.CustomActionResultReceiver) converterFactory);

        retrofit = retrofitBuilder.IconCompatParcelizer();
    }
}
