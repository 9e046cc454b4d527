/*
 * Failure callback that only null-checks the throwable, reads the application instance, and
 * returns Unit without acting on the error. It holds no state, so one INSTANCE is shared.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.MLHomeApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppFailureHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final AppFailureHandler INSTANCE = new AppFailureHandler(1);

    @Override
    public final Unit invoke(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
        MLHomeApp mLHomeApp = MLHomeApp.instance;
        return Unit.INSTANCE;
    }

    public AppFailureHandler(int i) {
        super(i);
    }
}
