/*
 * Maps any API response to the view model's accountsState, read when invoke runs rather than at
 * construction; the response is only null-checked and otherwise discarded.
 */
package app.account.viewmodel;

import app.api.model.ApiResponse;

import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountsStateSelector extends Lambda implements Function1 {
    public final AccountViewModel this$0;

    public AccountsStateSelector(AccountViewModel accountviewmodel) {
        super(1);
        this.this$0 = accountviewmodel;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((ApiResponse) obj, "it");
        return this.this$0.accountsState;
    }
}
