/*
 * Error callback that passes its Throwable to the owning view model's handleError, tagged
 * ApiAction.USER_INVITE_DETAILS, in the same way AccountAddErrorHandler uses ACCOUNTS_ADD.
 */
package app.account.viewmodel;

import app.api.ApiAction;

import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserInviteErrorHandler extends Lambda implements Function1 {
    public final AccountViewModel this$0;

    public UserInviteErrorHandler(AccountViewModel accountviewmodel) {
        super(1);
        this.this$0 = accountviewmodel;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        // A null throwable fails here before handleError is reached.
        Intrinsics.checkNotNullParameter(th, "it");
        this.this$0.handleError(th, ApiAction.USER_INVITE_DETAILS, null);
        return Unit.INSTANCE;
    }
}
