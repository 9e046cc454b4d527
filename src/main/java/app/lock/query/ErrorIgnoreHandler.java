/*
 * A single shared function object that takes a Throwable and returns Unit, so an error handed to
 * it ends there without being rethrown.
 */
package app.lock.query;

import com.evvelix.home.mlhome.MLHomeApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorIgnoreHandler extends Lambda implements Function1 {
    public static final ErrorIgnoreHandler INSTANCE = new ErrorIgnoreHandler(1);

    public ErrorIgnoreHandler(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj)
    {
        Throwable throwable = (Throwable) obj;
        // A null argument throws here instead of being swallowed.
        Intrinsics.checkNotNullParameter(throwable, "it");
        MLHomeApp app = MLHomeApp.instance;
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
