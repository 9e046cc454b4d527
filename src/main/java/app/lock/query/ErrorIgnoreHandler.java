package app.lock.query;

import com.evvelix.home.mlhome.MLHomeApp;

import M6.Unit;
import Y6.Function1;
import Z6.Intrinsics;
import Z6.Lambda;

/**
 * Shared handler that drops every error it is given. The throwable is only checked, and Unit is
 * returned each time.
 */
public final class ErrorIgnoreHandler extends Lambda implements Function1 {
    public static final ErrorIgnoreHandler INSTANCE = new ErrorIgnoreHandler(1);

    public ErrorIgnoreHandler(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj)
    {
        Throwable throwable = (Throwable) obj;
        Intrinsics.f(throwable, "it");
        MLHomeApp app = MLHomeApp.instance;
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
