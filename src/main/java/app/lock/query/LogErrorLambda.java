/*
 * Logs an API error for the DSP device add action, passing the request id, when the throwable is a
 * VaultAppError; it returns Unit in every case.
 */
package app.lock.query;

import app.api.ApiAction;
import app.api.model.VaultAppError;

import com.evvelix.home.mlhome.MLHomeApp;

public final class LogErrorLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final LogErrorLambda INSTANCE = new LogErrorLambda(1);

    public LogErrorLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        // Any other throwable, or null, fails the instanceof test and is ignored.
        if (error instanceof VaultAppError) {
            MLHomeApp app = MLHomeApp.instance;
            MLHomeApp.AppUtils.logApiError("LockRepository", ApiAction.DEVICES_DSP_ADD, ((VaultAppError) error).requestId);
        }
        return kotlin.Unit.INSTANCE;
    }
}
