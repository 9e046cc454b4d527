/*
 * Ignores the response it is given and emits, through Observable.just, the account-details
 * response captured at construction, so a later call's result is replaced by the earlier details.
 */
package app.account.viewmodel;

import app.api.model.AccountDetailsResponse;
import app.api.model.ApiResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountDetailsResult extends Lambda implements Function1 {
    public final ApiResponse<AccountDetailsResponse> $apiDetails;

    public AccountDetailsResult(ApiResponse<AccountDetailsResponse> apiresponse) {
        super(1);
        this.$apiDetails = apiresponse;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is only null-checked; its content never reaches the output.
        Intrinsics.checkNotNullParameter((ApiResponse) obj, "it");
        return io.reactivex.Observable.just(this.$apiDetails);
    }
}
