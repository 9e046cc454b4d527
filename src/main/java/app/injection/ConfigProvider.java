/*
 * Supplies the coroutine IO dispatcher to dependency injection through one shared, stateless
 * factory instance, and get fails with NullPointerException rather than ever returning null.
 */
package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ConfigProvider implements Factory {

    public static final class ConfigProviderHolder {
        public static final ConfigProvider INSTANCE = new ConfigProvider();
    }

    @Override
    public final Object get() {
        CoroutineDispatcher config = Dispatchers.getIO();
        Preconditions.checkNotNullFromProvides(config);
        return config;
    }
}
