/*
 * Given an auth token, joins VaultApi's listAccounts call with m6.q_2.m applied to the same token
 * through RxUtil.combine. It then passes the result through AccountLookupFunction, which gets the
 * view model and token, and on to AccountDetailsSaver, which stores the account.
 */
package app.account.viewmodel;

import app.home.callbacks.LockMapper;
import app.lock.callbacks2.LockStateAdapter;
import app.util.RxUtil;

import com.evvelix.home.mlhome.viewmodel.AccountLookupFunction;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FetchAccountsAction extends Lambda implements Function1 {
    public final AccountViewModel this$0;

    public FetchAccountsAction(AccountViewModel accountviewmodel) {
        super(1);
        this.this$0 = accountviewmodel;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "token");
        return RxUtil.combine(this.this$0.repository.api
                .listAccounts(str, "1.15.0.2"), m6.q_2.m(str))
                .f(new LockMapper(8, new AccountLookupFunction(this.this$0, str)))
                .k(new LockStateAdapter(8, new AccountDetailsSaver(this.this$0)));
    }
}
