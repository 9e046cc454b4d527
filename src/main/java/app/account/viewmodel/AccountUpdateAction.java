/*
 * Given an auth token, builds an AccountUpdateRequest from the captured Account and sends it
 * through VaultApi's callUpdateAccount, returning that call's result. Each request carries four
 * updates: country, terms acceptance, marketing opt-in and display name.
 */
package app.account.viewmodel;

import app.api.VaultApi;
import app.api.model.Account;
import app.api.model.AccountUpdateRequest;
import app.util.CursorUtil;

import com.evvelix.home.mlhome.data.model.enums.AccountUpdateType;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountUpdateAction extends Lambda implements Function1 {
    public final AccountViewModel this$0;
    public final Account $details;

    public AccountUpdateAction(AccountViewModel accountviewmodel, Account account) {
        super(1);
        this.this$0 = accountviewmodel;
        this.$details = account;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "token");
        VaultApi api = this.this$0.repository.api;
        Account details = this.$details;
        // Boolean fields are sent as text through String.valueOf, so true goes out as "true".
        // Locale is not part of this list, and the request names the account by details.accountId,
        // not by the local uuid.
        List list = CursorUtil.listOfAll(new AccountUpdateRequest.AccountUpdate[]{
                new AccountUpdateRequest.AccountUpdate(AccountUpdateType.Country, details.country),
                new AccountUpdateRequest.AccountUpdate(AccountUpdateType.TermsOfUse, String.valueOf(details.termsPrivacyAccept)),
                new AccountUpdateRequest.AccountUpdate(AccountUpdateType.MarketingOptIn, String.valueOf(details.marketingOptIn)),
                new AccountUpdateRequest.AccountUpdate(AccountUpdateType.DisplayName, details.displayName)
        });
        return VaultApi.DefaultImpls.callUpdateAccount(api, str, new AccountUpdateRequest(details.accountId, list));
    }
}
