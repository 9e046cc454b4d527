/*
 * Supplies the coroutine Main dispatcher to dependency injection. get looks it up again on every
 * call and throws NullPointerException instead of returning null.
 */
package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class ConnectivityProvider implements Factory {

    /**
     * The nested holder class is initialized only on first access, so INSTANCE is created lazily
     * and only once.
     */
    public static final class ConnectivityProviderHolder {
        public static final ConnectivityProvider INSTANCE = new ConnectivityProvider();
    }

    @Override
    public final Object get() {
        CoroutineDispatcher unused = Dispatchers.getDefault();
        MainCoroutineDispatcher connectivity = Dispatchers.getMain();
        Preconditions.checkNotNullFromProvides(connectivity);
        return connectivity;
    }
}
