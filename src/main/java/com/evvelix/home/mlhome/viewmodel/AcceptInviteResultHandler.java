/*
 * Handles the result of accepting an invite in AccountViewModel. It first clears the stored invite
 * data and pending invite from the current account data. It then records an INVITE_ACCEPTED
 * settings event on success, or reports ACCEPT_GUEST_INVITE_FAIL on failure. Finally it clears the
 * view model's disposables.
 */
package com.evvelix.home.mlhome.viewmodel;

import app.api.ApiAction;

import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import app.api.model.ApiResponse;
import app.api.model.VaultAppError;
import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AcceptInviteResultHandler extends Lambda implements Function1 {
    public final AccountViewModel this$0;

    public AcceptInviteResultHandler(AccountViewModel model) {
        super(1);
        this.this$0 = model;
    }

    @Override
    public final Object invoke(Object o1) {
        ApiResponse apiResponse2 = (ApiResponse) o1;
        AccountViewModel accountViewModel = this.this$0;
        MutableLiveData<AccountViewModel.AccountData> stateData = accountViewModel.getAccountDataLive();
        // The invite is cleared whatever the outcome, but only when both the live data and its
        // current value exist; otherwise this step is skipped without error.
        if (stateData != null) {
            AccountViewModel.AccountData accountState = stateData.getValue();
            if (accountState != null) {
                accountState.setInviteData(null);
                accountState.setPendingInvite(null);
                accountViewModel.updateState(accountState);
            }
        }
        if (apiResponse2.isSuccessful()) {
            AccountViewModel.SettingsEventType accountStatusKind = AccountViewModel.SettingsEventType.INVITE_ACCEPTED;
            MutableLiveData<AccountViewModel.AccountData> currentStateData = accountViewModel.getAccountDataLive();
            AccountViewModel.AccountData accountState2;
            // Re-reads the live value after the first update; if none exists, a fresh AccountData
            // is used so the event still reaches updateState.
            if (currentStateData == null || (accountState2 = currentStateData.getValue()) == null) {
                accountState2 = new AccountViewModel.AccountData();
            }
            accountState2.setSettingsEvent(accountStatusKind);
            accountViewModel.updateState(accountState2);
        } else {
            accountViewModel.handleError(new VaultAppError(VaultAppErrorType.ACCEPT_GUEST_INVITE_FAIL, null, null, 6), ApiAction.INVITE_USER_ACCEPT, apiResponse2.getErrorCode());
        }
        // Runs on both the success and the failure path.
        accountViewModel.disposables.clear();
        return Unit.INSTANCE;
    }
}
