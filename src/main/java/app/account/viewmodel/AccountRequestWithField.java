/*
 * Maps a token to a details request for one account. Only the account's tableId is copied into a
 * new DetailsRequest, which the view model's mobileApiHolder client sends as JSON with the token.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

import model.Account;
import app.api.model.DetailsRequest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountRequestWithField extends Lambda<Object> implements Function1<String, Object> {
    public final Account request;
    public final AccountViewModel viewModel;

    public AccountRequestWithField(AccountViewModel accountViewModel, Account account) {
        super(1);
        this.viewModel = accountViewModel;
        this.request = account;
    }

    @Override
    public final Object invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "token");
        // tableId is read when invoke runs, not when the object is constructed, so the value
        // current at call time is the one sent.
        return this.viewModel.mobileApiHolder.mobileApiClient.requestDetails("application/json;charset=UTF-8", str, "1.15.0.2", new DetailsRequest(this.request.tableId));
    }
}
