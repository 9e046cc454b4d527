/*
 * Singleton Function1 that takes a Throwable, checks that it is non-null and returns Unit. The
 * error is neither rethrown nor passed on.
 */
package app.lock.query;

import com.evvelix.home.mlhome.MLHomeApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorIgnoringHandler extends Lambda implements Function1 {
    public static final ErrorIgnoringHandler INSTANCE = new ErrorIgnoringHandler(1);

    public ErrorIgnoringHandler(int i8) {
        super(i8);
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Throwable argument fails the cast, and a null one fails checkNotNullParameter.
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        MLHomeApp mLHomeApp = MLHomeApp.instance;
        return Unit.INSTANCE;
    }
}
