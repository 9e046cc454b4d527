/*
 * Checks an API response and, only when its status maps to STATUS_SUCCESS, starts a refresh of the
 * vault repository and returns that call's result. Any other status becomes a VaultAppError of
 * type UNKNOWN_ERROR. Every throwable, including a failed null check, leaves through sneakyThrow,
 * so invoke needs no throws clause.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.data.model.enums.ResponseStatus;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

import app.api.model.ApiResponse;
import app.api.model.VaultAppError;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountSyncCallback extends Lambda<Object> implements Function1<ApiResponse, Object> {
    public final AccountViewModel viewModel;

    public AccountSyncCallback(AccountViewModel accountViewModel) {
        super(1);
        this.viewModel = accountViewModel;
    }

    @Override
    public final Object invoke(ApiResponse apiResponse) {
        try {
            Intrinsics.checkNotNullParameter(apiResponse, "it");
            // Only the status decides the outcome here. Errors or a message carried in the
            // response are ignored on this path.
            if (ResponseStatus.Companion.fromInt(apiResponse.getStatus()) != ResponseStatus.STATUS_SUCCESS) {
                throw new VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, null, null, 6);
            }
            return this.viewModel.vaultRepository.refresh();
        } catch (Throwable th) {
            // sneakyThrow itself throws and never returns; writing throw in front only lets invoke
            // end without a return value.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
