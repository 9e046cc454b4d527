/*
 * Handles the response to fetching an invite's details for AccountViewModel. On success, with
 * current account data and a non-null body, it stores an InviteData built from the captured invite
 * id and the details, and raises an INVITE_RECEIVED settings event. On failure it clears the
 * invite and reports ACCEPT_GUEST_INVALID_LINK for the INVITE_USER_ACCEPT action. Disposables are
 * cleared on both paths.
 */
package com.evvelix.home.mlhome.viewmodel;

import app.api.ApiAction;

import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import app.api.model.ApiResponse;
import app.api.model.InviteDetailsResponse;
import app.api.model.VaultAppError;
import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InviteReceivedHandler extends Lambda implements Function1 {
    public final AccountViewModel this$0;
    public final String val$inviteId;

    public InviteReceivedHandler(AccountViewModel model, String inviteId) {
        super(1);
        this.this$0 = model;
        this.val$inviteId = inviteId;
    }

    @Override
    public final Object invoke(Object o1) {
        ApiResponse apiResponse2 = (ApiResponse) o1;
        boolean success = apiResponse2.isSuccessful();
        AccountViewModel accountViewModel = this.this$0;
        if (success) {
            MutableLiveData<AccountViewModel.AccountData> stateData = accountViewModel.getAccountDataLive();
            // A successful response with no live data, no current value or a null body changes
            // nothing and raises no error.
            if (stateData != null) {
                AccountViewModel.AccountData accountState = stateData.getValue();
                if (accountState != null) {
                    InviteDetailsResponse details = (InviteDetailsResponse) apiResponse2.getBody();
                    if (details != null) {
                        String str = this.val$inviteId;
                        // A null captured invite id throws here, after the body is read but before
                        // any state changes.
                        Intrinsics.checkNotNullParameter(str, "inviteId");
                        AccountViewModel.InviteData inviteInfo = new AccountViewModel.InviteData(str, details);
                        accountState.setSettingsEvent(AccountViewModel.SettingsEventType.INVITE_RECEIVED);
                        accountState.setInviteData(inviteInfo);
                        accountViewModel.updateState(accountState);
                    }
                }
            }
        } else {
            // The invite is cleared before the error is reported.
            accountViewModel.clearInvite();
            VaultAppErrorType type = VaultAppErrorType.ACCEPT_GUEST_INVALID_LINK;
            accountViewModel.handleError(new VaultAppError(type, null, null, 6), ApiAction.INVITE_USER_ACCEPT, apiResponse2.getErrorCode());
        }
        accountViewModel.disposables.clear();
        return Unit.INSTANCE;
    }
}
