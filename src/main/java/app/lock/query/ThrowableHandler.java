/*
 * Shared one-argument function that ignores its argument, reads the application instance, and
 * always returns Kotlin's Unit.
 */
package app.lock.query;

import com.evvelix.home.mlhome.MLHomeApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThrowableHandler extends Lambda implements Function1 {
    /**
     * The 1 passed to Lambda is the function's arity.
     */
    public static final ThrowableHandler INSTANCE = new ThrowableHandler(1);

    public ThrowableHandler(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        MLHomeApp app = MLHomeApp.instance;
        return Unit.INSTANCE;
    }
}
