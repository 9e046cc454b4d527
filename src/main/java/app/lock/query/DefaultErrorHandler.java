/*
 * Singleton Function1 used as an error callback. It takes a Throwable, requires it to be non-null,
 * and returns Unit without rethrowing, so the error stops here.
 */
package app.lock.query;

import com.evvelix.home.mlhome.MLHomeApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultErrorHandler extends Lambda implements Function1 {
    public static final DefaultErrorHandler INSTANCE = new DefaultErrorHandler(1);

    public DefaultErrorHandler(int i8) {
        super(i8);
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for an argument that is not a Throwable, and
        // checkNotNullParameter throws for null.
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        MLHomeApp mLHomeApp = MLHomeApp.instance;
        return Unit.INSTANCE;
    }
}
