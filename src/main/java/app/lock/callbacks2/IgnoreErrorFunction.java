/*
 * Error handler for the save stream that ConnectedProduct subscribes to syncSubject; it accepts a
 * non-null Throwable and returns Unit, so the error is neither logged nor rethrown.
 */
package app.lock.callbacks2;

import com.evvelix.home.mlhome.MLHomeApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IgnoreErrorFunction extends Lambda implements Function1 {
    public static final IgnoreErrorFunction INSTANCE = new IgnoreErrorFunction(1);

    @Override
    public final Object invoke(Object p0) {
        Intrinsics.checkNotNullParameter((Throwable) p0, "it");
        MLHomeApp app = MLHomeApp.instance;
        return Unit.INSTANCE;
    }

    public IgnoreErrorFunction(int arity) {
        super(arity);
    }
}
