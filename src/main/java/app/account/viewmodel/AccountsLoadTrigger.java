/*
 * On each Unit signal, restarts the account load. It disposes any earlier value held in the view
 * model's accountsDisposable, then builds a new chain that starts from a token requested under the
 * "getAccountsApi" label and fetches accounts through FetchAccountsAction. The result is stored
 * back in the same field. AccountsNextHandler receives each emitted item and
 * AppFailureHandler.INSTANCE receives failures.
 */
package app.account.viewmodel;

import app.api.ResultMapper;

import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AccountsLoadTrigger extends Lambda implements Function1 {
    public final AccountViewModel this$0;

    public AccountsLoadTrigger(AccountViewModel accountviewmodel) {
        super(1);
        this.this$0 = accountviewmodel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = (Unit) obj;
        AccountViewModel accountViewModel = this.this$0;
        // Drop any previous subscription before loading again.
        if (accountViewModel.accountsDisposable != null) {
            r6.b_2.c(accountViewModel.accountsDisposable);
        }
        // Assigning the result to accountsDisposable lets the next trigger dispose of it in the
        // check above.
        accountViewModel.accountsDisposable = I6.d_2.g(accountViewModel.tokenProvider.getToken("getAccountsApi")
                .f(new ResultMapper(6, new FetchAccountsAction(accountViewModel)))
                .o(1L)
                .s(J6.a_2.c)
                .n(o6.a_2.a()), AppFailureHandler.INSTANCE, null, new AccountsNextHandler(accountViewModel), 2);
        return Unit.INSTANCE;
    }
}
