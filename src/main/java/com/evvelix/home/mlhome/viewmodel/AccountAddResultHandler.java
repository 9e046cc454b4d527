/*
 * Handles the add-account response for AccountViewModel. When ResponseStatus maps the status code
 * to STATUS_SUCCESS, it stores the captured AddAccountRequest in the account data and navigates to
 * a fixed destination. Any other status logs each returned error message and reports UNKNOWN_ERROR
 * for the ACCOUNTS_ADD action.
 */
package com.evvelix.home.mlhome.viewmodel;

import app.api.ApiAction;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.data.model.enums.ResponseStatus;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import app.api.model.AddAccountRequest;
import app.api.model.ApiResponse;
import app.api.model.VaultAppError;
import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AccountAddResultHandler extends Lambda implements Function1 {
    public final AccountViewModel this$0;
    public final AddAccountRequest $signedInAccount;

    public AccountAddResultHandler(AccountViewModel model, AddAccountRequest signedInAccount) {
        super(1);
        this.this$0 = model;
        this.$signedInAccount = signedInAccount;
    }

    @Override
    public final Object invoke(Object o1) {
        ApiResponse apiResponse2 = (ApiResponse) o1;
        // Success here depends only on the numeric status code, not on isSuccessful.
        ResponseStatus responseStatus = ResponseStatus.Companion.fromInt(apiResponse2.getStatusCode());
        AccountViewModel accountViewModel = this.this$0;
        if (responseStatus == ResponseStatus.STATUS_SUCCESS) {
            MutableLiveData<AccountViewModel.AccountData> stateData = accountViewModel.getAccountDataLive();
            AccountViewModel.AccountData accountState;
            // With no live data or no current value, a new AccountData is used so the request is
            // still stored.
            if (stateData == null || (accountState = stateData.getValue()) == null) {
                accountState = new AccountViewModel.AccountData();
            }
            accountState.setAddAccountRequest(this.$signedInAccount);
            accountViewModel.updateState(accountState);
            AccountViewModel.navigate(accountViewModel, 2131296409);
            // The success path returns early, so handleError below runs only on failure.
            return Unit.INSTANCE;
        }
        // An empty errors array skips logging but still reports the error; each message is logged
        // separately under the view model's tag.
        if (apiResponse2.getErrors().length != 0) {
            String[] strArr = apiResponse2.getErrors();
            int length = strArr.length;
            for (int i = 0; i < length; i++) {
                String str = strArr[i];
                MLHomeApp.AppUtils.logMessage(accountViewModel.tag, "Add account error: " + str);
            }
        }
        accountViewModel.handleError(new VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, null, null, 6), ApiAction.ACCOUNTS_ADD, apiResponse2.getErrorCode());
        return Unit.INSTANCE;
    }
}
