/*
 * Error callback for Throwables that reports only VaultAppError instances. It logs each one as an
 * API error for the DEVICES_CP_ADD action, with the error's request id. Other throwables pass
 * without logging, and every call returns Unit.
 */
package app.lock.query;

import com.evvelix.home.mlhome.MLHomeApp;

import app.api.model.VaultAppError;
import app.api.ApiAction;

public final class ErrorLogLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ErrorLogLambda INSTANCE = new ErrorLogLambda(1);

    public ErrorLogLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        if (th instanceof VaultAppError) {
            MLHomeApp instance = MLHomeApp.instance;
            MLHomeApp.Companion.logApiError("LockRepository", ApiAction.DEVICES_CP_ADD, ((VaultAppError) th).requestId);
        }
        return kotlin.Unit.INSTANCE;
    }
}
