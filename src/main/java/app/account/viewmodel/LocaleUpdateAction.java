/*
 * Keeps the server account's locale in line with the app language. For a successful details
 * response, it compares MLHomeApp.AppUtils.currentLanguage() with the response's locale. On a
 * mismatch, it sends a Locale-only update through callUpdateAccount with the captured token and
 * chains AccountDetailsResult so the original details take the place of the update result. On a
 * match, it passes the details to m6.q_2.m. A failed response throws VaultAppError UNKNOWN_ERROR,
 * and every throwable leaves through rethrow.
 */
package app.account.viewmodel;

import app.api.ResultMapper;
import app.api.VaultApi;
import app.api.model.AccountDetailsResponse;
import app.api.model.AccountUpdateRequest;
import app.api.model.ApiResponse;
import app.api.model.VaultAppError;
import app.util.CursorUtil;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.data.model.enums.AccountUpdateType;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocaleUpdateAction extends Lambda implements Function1 {
    public final AccountViewModel this$0;
    public final String $token;

    public LocaleUpdateAction(AccountViewModel accountviewmodel, String str) {
        super(1);
        this.this$0 = accountviewmodel;
        this.$token = str;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            ApiResponse apiDetails = (ApiResponse) obj;
            Intrinsics.checkNotNullParameter(apiDetails, "apiDetails");
            String str = this.$token;
            // The captured token must be non-null before either branch uses it.
            Intrinsics.checkNotNullExpressionValue(str, "$token");
            if (!apiDetails.isSuccessful()) {
                throw new VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, null, null, 6);
            }
            String appLocale = MLHomeApp.AppUtils.currentLanguage();
            AccountDetailsResponse accountDetailsResponse = (AccountDetailsResponse) apiDetails.getData();
            // Only push an update when the stored locale differs from the app's.
            if (!Intrinsics.areEqual(appLocale, accountDetailsResponse != null ? accountDetailsResponse.getLocale() : null)) {
                VaultApi api = this.this$0.repository.api;
                AccountDetailsResponse accountDetailsResponse2 = (AccountDetailsResponse) apiDetails.getData();
                // A null data body counts as a mismatch: for example, app language "en" against a
                // null locale takes this branch, and this check then fails and is rethrown.
                Intrinsics.checkNotNull(accountDetailsResponse2);
                // Only the Locale entry is sent, unlike the four fields that AccountUpdateAction
                // sends.
                return VaultApi.DefaultImpls.callUpdateAccount(api, str, new AccountUpdateRequest(accountDetailsResponse2.getAccountId(), CursorUtil.listOf(new AccountUpdateRequest.AccountUpdate(AccountUpdateType.Locale, appLocale))))
                        .k(new ResultMapper(7, new AccountDetailsResult(apiDetails)));
            } else {
                return m6.q_2.m(apiDetails);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
