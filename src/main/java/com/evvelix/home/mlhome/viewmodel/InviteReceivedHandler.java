package com.evvelix.home.mlhome.viewmodel;

import app.api.ApiAction;

import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import app.api.model.ApiResponse;
import app.api.model.InviteDetailsResponse;
import app.api.model.VaultAppError;

/**
 * On success, the invite id and details are stored with status INVITE_RECEIVED. Nothing changes if
 * there is no state or the body is null. On failure, the invite is cleared and
 * ACCEPT_GUEST_INVALID_LINK is reported. Both paths call disposables.d().
 */
public final class InviteReceivedHandler extends Z6.l_2 implements Y6.l_2 {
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
            s1.s_2 stateData = accountViewModel.stateData;
            if (stateData != null) {
                AccountViewModel.AccountState accountState = (AccountViewModel.AccountState) stateData.d();
                if (accountState != null) {
                    InviteDetailsResponse details = (InviteDetailsResponse) apiResponse2.getBody();
                    if (details != null) {
                        String str = this.val$inviteId;
                        // The invite id is checked before it is stored.
                        Z6.k_2.f(str, "inviteId");
                        AccountViewModel.InviteInfo inviteInfo = new AccountViewModel.InviteInfo();
                        inviteInfo.inviteId = str;
                        inviteInfo.details = details;
                        accountViewModel.updateState(AccountViewModel.AccountState.copy(accountState, null, null, null, null, AccountViewModel.AccountStatusKind.INVITE_RECEIVED, inviteInfo,
                                null, null, null, null, 1951));
                    }
                }
            }
        } else {
            accountViewModel.clearInvite();
            VaultAppErrorType type = VaultAppErrorType.ACCEPT_GUEST_INVALID_LINK;
            accountViewModel.handleError(new VaultAppError(type, null, null, 6), ApiAction.INVITE_USER_ACCEPT, apiResponse2.getErrorCode());
        }
        accountViewModel.disposables.d();
        return M6.o_2.a;
    }
}
