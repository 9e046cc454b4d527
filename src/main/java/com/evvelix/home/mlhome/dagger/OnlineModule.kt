/*
 * Builds the Retrofit instance for the remote HTTP API and derives the MobileApiClient from it.
 * Both are bound under @Named qualifiers, so injection sites must use the same names. Every build
 * gets the same authenticator and 60-second timeouts, and only test builds also log full request
 * and response bodies. Nothing is scoped, so each request for the client builds a new OkHttpClient
 * and Retrofit.
 */
package com.evvelix.home.mlhome.dagger

import com.evvelix.home.mlhome.BuildConfig
import com.evvelix.home.mlhome.data.remote.AuthenticationSvc
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

@Module
class OnlineModule {

    @Provides
    @Named("restAdapter")
    fun provideRestAdapter(): Retrofit {
        // BODY level logs headers and bodies in both directions.
        val logging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

        // Assigned exactly once in either branch below.
        val httpClient: OkHttpClient

        // Request/response logging is only attached in test builds
        if (BuildConfig.BUILD_TYPE == "test") {
            httpClient = OkHttpClient.Builder().apply {
                interceptors().add(logging)
                // OkHttp calls this authenticator when a server answers with an authentication
                // challenge, so it can supply a retried request.
                authenticator(AuthenticationSvc.authenticator)
                connectTimeout(CONNECT_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                readTimeout(READ_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                writeTimeout(WRITE_TIME_OUT_SECONDS, TimeUnit.SECONDS)
            }.build()
        } else {
            httpClient = OkHttpClient.Builder().apply {
                authenticator(AuthenticationSvc.authenticator)
                connectTimeout(CONNECT_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                readTimeout(READ_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                writeTimeout(WRITE_TIME_OUT_SECONDS, TimeUnit.SECONDS)
            }.build()
        }

        // Default Gson, with no custom type adapters or field naming policy.
        val gson = GsonBuilder().create()

        // Retrofit consults call adapter factories in the order they are registered, so
        // ErrorCallAdapterFactory gets the first chance at each method's return type.
        return Retrofit.Builder()
            .baseUrl("https://api.home-service.example")
            .client(httpClient)
            .addCallAdapterFactory(ErrorCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Provides
    @Named("mobileApiClient")
    fun provideMobileApiClient(@Named("restAdapter") restAdapter: Retrofit): MobileApiClient {
        // Retrofit returns a proxy implementing the MobileApiClient interface, built from its
        // annotated methods.
        return restAdapter.create(MobileApiClient::class.java)
    }

    companion object {
        /**
         * Each limit applies to its own phase, so one call may take more than 60 seconds in total.
         */
        private const val CONNECT_TIME_OUT_SECONDS: Long = 60
        private const val READ_TIME_OUT_SECONDS: Long = 60
        private const val WRITE_TIME_OUT_SECONDS: Long = 60
    }
}
