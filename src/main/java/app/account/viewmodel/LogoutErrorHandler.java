/*
 * Error callback for logout that writes a fixed message under the view model's tag, then forwards
 * the Throwable to handleError tagged ApiAction.VH_CLIENT_REMOVE.
 */
package app.account.viewmodel;

import app.api.ApiAction;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogoutErrorHandler extends Lambda implements Function1 {
    public final AccountViewModel this$0;

    public LogoutErrorHandler(AccountViewModel accountviewmodel) {
        super(1);
        this.this$0 = accountviewmodel;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "it");
        // The log line is written first, so it appears even if handleError throws.
        MLHomeApp.AppUtils.logMessage(this.this$0.tag, "Error logging out");
        this.this$0.handleError(th, ApiAction.VH_CLIENT_REMOVE, null);
        return Unit.INSTANCE;
    }
}
