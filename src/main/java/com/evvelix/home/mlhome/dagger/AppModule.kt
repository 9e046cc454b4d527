/*
 * Supplies application-wide services built from the application instance: local storage,
 * authentication and the Bluetooth SDK. These methods carry no scope annotation, so Dagger creates
 * a new object on every injection.
 */
package com.evvelix.home.mlhome.dagger

import android.content.Context
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.data.remote.AuthenticationSvc
import com.evvelix.mlbluetoothsdk.MLBluetoothSDK
import dagger.Module
import dagger.Provides

@Module
class AppModule(private val appContext: MLHomeApp) {

    @Provides
    fun provideLocalDataSvc(): LocalDataSvc {
        return LocalDataSvc(appContext as Context, LocalSettings())
    }

    @Provides
    fun provideAuthenticationSvc():AuthenticationSvc{
        return AuthenticationSvc()
    }

    @Provides
    fun provideBluetoothSdk():MLBluetoothSDK{
        // The SDK config comes from a fresh SdkConfigHolder on each call, and the application
        // instance is passed in as its context.
        return MLBluetoothSDK(sdkConfig = SdkConfigHolder().getConfig(),appContext)
    }
}
