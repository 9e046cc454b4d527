/*
 * Turns a token into an add-account call. The AddAccountRequest captured at construction is sent
 * unchanged as the JSON body, together with the token, and the client's result comes back as a
 * plain Object.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

import app.api.model.AddAccountRequest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountRequestWithBody extends Lambda<Object> implements Function1<String, Object> {
    public final AddAccountRequest request;
    public final AccountViewModel viewModel;

    public AccountRequestWithBody(AccountViewModel accountViewModel, AddAccountRequest addAccountRequest) {
        super(1);
        this.viewModel = accountViewModel;
        this.request = addAccountRequest;
    }

    @Override
    public final Object invoke(String str) {
        // A null token is rejected here, before the API client is reached.
        Intrinsics.checkNotNullParameter(str, "token");
        return this.viewModel.getApi().mobileApiClient.addAccount("application/json;charset=UTF-8", str, "1.15.0.2", this.request);
    }
}
