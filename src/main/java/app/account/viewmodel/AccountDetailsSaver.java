/*
 * Turns a successful account-details API response into a new Account, saves it through the view
 * model's accountStore and returns whatever save returns. A failed response becomes a
 * VaultAppError of type ACCOUNT_DETAILS_ERROR instead. Any throwable, checked or not, leaves
 * unchanged through rethrow.
 */
package app.account.viewmodel;

import app.api.model.Account;
import app.api.model.AccountDetailsResponse;
import app.api.model.ApiResponse;
import app.api.model.VaultAppError;

import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

import java.util.UUID;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountDetailsSaver extends Lambda implements Function1 {
    public final AccountViewModel this$0;

    public AccountDetailsSaver(AccountViewModel accountviewmodel) {
        super(1);
        this.this$0 = accountviewmodel;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            ApiResponse response = (ApiResponse) obj;
            Intrinsics.checkNotNullParameter(response, "it");
            // An unsuccessful response stops here, so nothing is saved and the caller sees
            // ACCOUNT_DETAILS_ERROR.
            if (!response.isSuccessful()) {
                throw new VaultAppError(VaultAppErrorType.ACCOUNT_DETAILS_ERROR, null, null, 6);
            }
            Object data = response.getData();
            // A successful response must still carry data; a null body fails this check and is
            // rethrown like any other error.
            Intrinsics.checkNotNull(data);
            AccountDetailsResponse details = (AccountDetailsResponse) data;
            AccountViewModel accountviewmodel = this.this$0;
            String accountId = details.getAccountId();
            String displayName = details.getDisplayName();
            String email = details.getEmail();
            String phone = details.getPhone();
            String country = details.getCountry();
            String locale = details.getLocale();
            boolean termsPrivacyAccept = details.getTermsPrivacyAccept();
            boolean marketingOptIn = details.getMarketingOptIn();
            // Each call builds its Account with a new random UUID as the first field, while the
            // server's accountId is kept in a separate field.
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNull(uuid);
            // The constructor order differs from the getter order above: email comes before
            // country and phone, displayName follows them, and both booleans are boxed.
            return accountviewmodel.accountStore.save(new Account(uuid, accountId, email, country, phone, displayName, Boolean.valueOf(termsPrivacyAccept), locale, Boolean.valueOf(marketingOptIn)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
