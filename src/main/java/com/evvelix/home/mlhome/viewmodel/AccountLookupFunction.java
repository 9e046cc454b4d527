/*
 * Maps a pair of an API response and a token to the next asynchronous step of account lookup for
 * AccountViewModel. A failed response throws UNKNOWN_ERROR. An empty account list sets
 * NOT_SIGNED_IN, keeps NO_API_ACCOUNT_ERROR in a holder, and returns the data store's clearTables
 * step chained with an ErrorThrower on that holder. Otherwise the account id of an
 * AccountListResponse from the body is sent with the token to getAccountDetails, chained with a
 * LocaleUpdateAction for the captured account id.
 */
package com.evvelix.home.mlhome.viewmodel;

import Z6.z_2;

import app.account.viewmodel.ErrorThrower;
import app.account.viewmodel.LocaleUpdateAction;

import adapters.FunctionWrapper;

import api.VaultApiService;

import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import app.api.model.AccountListResponse;
import app.api.model.ApiResponse;
import app.api.model.DetailsRequest;
import app.api.model.VaultAppError;

import java.util.List;

import repository.FunctionAdapter;

public final class AccountLookupFunction extends Z6.l_2 implements Y6.l_2 {
    public final AccountViewModel this$0;
    public final String $accountId;

    public AccountLookupFunction(AccountViewModel model, String accountId) {
        super(1);
        this.this$0 = model;
        this.$accountId = accountId;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            M6.h_2 pair = (M6.h_2) o;
            Z6.k_2.f(pair, "it");
            z_2 objectRef = new z_2<>();
            ApiResponse response = (ApiResponse) pair.r;
            if (!response.isSuccessful()) {
                throw new VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, null, null, 6);
            }
            List accounts = (List) response.getBody();
            AccountViewModel accountViewModel = this.this$0;
            String str;
            // A null body does not take this branch; it falls to the else branch.
            if (accounts != null && accounts.isEmpty()) {
                accountViewModel.signInStatus.g(AccountViewModel.SignInStatus.NOT_SIGNED_IN);
                objectRef.r = new VaultAppError(VaultAppErrorType.NO_API_ACCOUNT_ERROR, null, null, 6);
                str = null;
            } else {
                Object body = response.getBody();
                Z6.k_2.c(body);
                str = ((AccountListResponse) N6.s_2.L((List) body)).getAccountId();
            }
            m6.q_2 result;
            if (str != null) {
                VaultApiService service = accountViewModel.apiClient.service;
                Object token = pair.s;
                Z6.k_2.e(token, "<get-second>(...)");
                m6.q_2 request = service.getAccountDetails("application/json;charset=UTF-8", (String) token, "1.15.0.2", new DetailsRequest(str));
                LocaleUpdateAction localeUpdateAction = new LocaleUpdateAction(accountViewModel, this.$accountId);
                result = request.f(new FunctionAdapter(6, localeUpdateAction));
            } else {
                // The holder is set only on the empty-list path, so this throw covers an account
                // id that came back null from a non-empty list.
                if (objectRef.r == null) {
                    throw new VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, null, null, 6);
                }
                m6.q_2 cleared = accountViewModel.dataStore.clearTables();
                ErrorThrower errorThrower = new ErrorThrower(objectRef);
                result = cleared.k(new FunctionWrapper(9, errorThrower));
            }
            return result;
        } catch (Throwable undeclared) {
            // Any throwable, including a VaultAppError thrown above, leaves invoke unwrapped.
            throw sneakyThrow(undeclared);
        }
    }

    // Lets checked errors pass through without a throws clause
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable be rethrown as it is; the declared
        // RuntimeException return is never produced.
        throw (T) thrown;
    }
}
