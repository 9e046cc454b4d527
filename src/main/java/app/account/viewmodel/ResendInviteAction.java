/*
 * Given an auth token, requests the user invite details for the captured invite id through the
 * mobile API client's getUserInviteDetails and returns that call's result.
 */
package app.account.viewmodel;

import app.api.model.UserInviteIdRequest;

import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResendInviteAction extends Lambda implements Function1 {
    public final AccountViewModel this$0;
    public final String $inviteId;

    public ResendInviteAction(AccountViewModel accountviewmodel, String str) {
        super(1);
        this.this$0 = accountviewmodel;
        this.$inviteId = str;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "token");
        // The argument layout matches AccountPostAction: content type, token, the same fixed
        // string, then the request body that carries the invite id.
        return this.this$0.getApi().mobileApiClient.getUserInviteDetails("application/json;charset=UTF-8", str, "1.15.0.2", new UserInviteIdRequest(this.$inviteId));
    }
}
