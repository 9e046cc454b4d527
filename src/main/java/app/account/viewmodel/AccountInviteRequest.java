/*
 * Builds the request that accepts one user invite. Given a token, invoke wraps the payload stored
 * at construction in a UserInviteIdRequest. It sends that as JSON through the view model's API
 * client and returns the client's result untyped.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

import app.api.model.UserInviteIdRequest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountInviteRequest extends Lambda<Object> implements Function1<String, Object> {
    public final String payload;
    public final AccountViewModel viewModel;

    public AccountInviteRequest(AccountViewModel accountViewModel, String str) {
        super(1);
        this.viewModel = accountViewModel;
        this.payload = str;
    }

    @Override
    public final Object invoke(String str) {
        // A null token fails this Kotlin parameter check, so no request is built without one.
        Intrinsics.checkNotNullParameter(str, "token");
        return this.viewModel.getApi().mobileApiClient.acceptUserInvite("application/json;charset=UTF-8", str, "1.15.0.2", new UserInviteIdRequest(this.payload));
    }
}
