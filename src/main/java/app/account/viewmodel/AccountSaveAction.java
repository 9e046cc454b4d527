/*
 * After an API call, saves the Account captured at construction into the view model's
 * accountStore, but only if the response reports success. Otherwise it throws a VaultAppError of
 * type UNKNOWN_ERROR. Any throwable leaves unchanged through rethrow.
 */
package app.account.viewmodel;

import app.api.model.Account;
import app.api.model.ApiResponse;
import app.api.model.VaultAppError;

import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountSaveAction extends Lambda implements Function1 {
    public final AccountViewModel this$0;
    public final Account $details;

    public AccountSaveAction(AccountViewModel accountviewmodel, Account account) {
        super(1);
        this.this$0 = accountviewmodel;
        this.$details = account;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            ApiResponse response = (ApiResponse) obj;
            Intrinsics.checkNotNullParameter(response, "it");
            // The response body is never read; success alone decides, and the stored Account is
            // the one given to the constructor, not server data.
            if (response.isSuccessful()) {
                return this.this$0.accountStore.save(this.$details);
            }
            throw new VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, null, null, 6);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
