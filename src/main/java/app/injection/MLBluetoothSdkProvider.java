/*
 * Supplies the Bluetooth SDK instance. get throws on a null module, passes the module and a key
 * taken from StringDecoder.sdkKey to provideBluetoothSdk, and throws if that returns null.
 */
package app.injection;

import app.strings.StringDecoder;
import com.evvelix.mlbluetoothsdk.MLBluetoothSDK;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Factory;

public final class MLBluetoothSdkProvider implements Factory {
    public final AppModule appModule;

    public MLBluetoothSdkProvider(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public Object get() {
        AppModule module = appModule;
        module.getClass();
        // A new Lazy is created and read on every call, so the key is worked out again each time
        // rather than cached.
        MLBluetoothSDK instance = AppModuleProvidesKt.provideBluetoothSdk(module, (String) LazyKt.lazy(StringDecoder.sdkKey).getValue());
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        return instance;
    }
}
