package com.evvelix.home.mlhome.viewmodel;

import app.api.ApiAction;

import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import app.api.model.ApiResponse;
import app.api.model.VaultAppError;

/**
 * Handles the accept-invite response. It first writes a copy of the current state, then sets
 * INVITE_ACCEPTED or reports an error. Both paths end with disposables.d().
 */
public final class AcceptInviteResultHandler extends Z6.l_2 implements Y6.l_2 {
    public final AccountViewModel this$0;

    public AcceptInviteResultHandler(AccountViewModel model) {
        super(1);
        this.this$0 = model;
    }

    @Override
    public final Object invoke(Object o1) {
        ApiResponse apiResponse2 = (ApiResponse) o1;
        AccountViewModel accountViewModel = this.this$0;
        s1.s_2 stateData = accountViewModel.stateData;
        if (stateData != null) {
            AccountViewModel.AccountState accountState = (AccountViewModel.AccountState) stateData.d();
            if (accountState != null) {
                accountViewModel.updateState(AccountViewModel.AccountState.copy(accountState, null, null, null, null, null, null, null, null, null, null, 1855));
            }
        }
        if (apiResponse2.isSuccessful()) {
            AccountViewModel.AccountStatusKind accountStatusKind = AccountViewModel.AccountStatusKind.INVITE_ACCEPTED;
            s1.s_2 currentStateData = accountViewModel.stateData;
            AccountViewModel.AccountState accountState2;
            // Falls back to a fresh AccountState(0) when there is no state, so the status is
            // always written.
            if (currentStateData == null || (accountState2 = (AccountViewModel.AccountState) currentStateData.d()) == null) {
                accountState2 = new AccountViewModel.AccountState(0);
            }
            accountState2.status = accountStatusKind;
            accountViewModel.updateState(accountState2);
        } else {
            // The response's error code goes along with the fixed ACCEPT_GUEST_INVITE_FAIL error.
            accountViewModel.handleError(new VaultAppError(VaultAppErrorType.ACCEPT_GUEST_INVITE_FAIL, null, null, 6), ApiAction.INVITE_USER_ACCEPT, apiResponse2.getErrorCode());
        }
        accountViewModel.disposables.d();
        return M6.o_2.a;
    }
}
