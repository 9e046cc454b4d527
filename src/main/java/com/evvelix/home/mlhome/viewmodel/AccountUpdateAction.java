/*
 * Runs as a callback that ignores the ApiResponse it receives and sends a remove-client request
 * through the view model's VaultApi. The request pairs the account id from the current account
 * state with the vault hub id captured at construction, and the call uses the captured token.
 * Whatever callRemoveVhClient returns becomes the callback's result.
 */
package com.evvelix.home.mlhome.viewmodel;

import app.api.VaultApi;
import app.api.model.Account;
import app.api.model.ApiResponse;
import app.api.model.RemoveVhClientRequest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AccountUpdateAction extends Lambda<Object> implements Function1<ApiResponse, Object> {
    public final AccountViewModel this$0;
    public final String token;
    public final String vaultHubIdUpdated;

    public AccountUpdateAction(AccountViewModel accountViewModel, String str, String str2) {
        super(1);
        this.this$0 = accountViewModel;
        this.token = str;
        this.vaultHubIdUpdated = str2;
    }

    @Override
    public final Object invoke(ApiResponse apiResponse) {
        VaultApi api = this.this$0.apiProvider.api;
        String str = this.token;
        s1.s_2 accountState = this.this$0.accountState;
        // The state is read when invoke runs, not when the object is built. A null holder, or a
        // null value in it, ends in a NullPointerException before any request is sent.
        Object value = accountState.d();
        Account account = ((AccountViewModel.AccountState) value).account;
        return VaultApi.ApiDefaults.callRemoveVhClient(api, str, new RemoveVhClientRequest(account.accountId, this.vaultHubIdUpdated));
    }
}
