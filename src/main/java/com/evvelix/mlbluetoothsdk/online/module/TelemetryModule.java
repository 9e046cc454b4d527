package com.evvelix.mlbluetoothsdk.online.module;

import java.util.List;
import java.util.Objects;


import okhttp3.HttpUrl;
import retrofit2.Converter;
import com.google.gson.Gson;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TelemetryModule {

    public Retrofit retrofit;
    public String baseUrl;

    public TelemetryModule(String baseUrl) {
        this.baseUrl = baseUrl;
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // A null baseUrl fails here with a message, before it reaches HttpUrl.get.
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        retrofitBuilder = retrofitBuilder.baseUrl(HttpUrl.get(baseUrl));

        //Set up retrofit converter
        Gson gson = new Gson();
        Objects.requireNonNull(gson, "gson == null");
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        List<Converter.Factory> converterFactories = retrofitBuilder.converterFactories();
        Objects.requireNonNull(converterFactory, "factory == null");
        // The factory is added to the builder's list before the final build() call
        // that produces retrofit. The cast throws ClassCastException if the type does not match.
        converterFactories.add((Converter.Factory) converterFactory);

        retrofit = retrofitBuilder.build();
    }
}
