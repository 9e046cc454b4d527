/*
 * Runs as a one-argument callback that ignores its Unit input. If the owning AccountViewModel's
 * state holder exists, it replaces that holder's value with a fresh AccountState(0). It then
 * returns the result of m6.q_2.u, called with 100 milliseconds and J6.a_2.b, with k applied to a
 * LockRepositoryAdapter built from 4 and SingletonLongAction.
 */
package com.evvelix.home.mlhome.viewmodel;

import app.account.viewmodel.SingletonLongAction;
import app.lock.query.LockRepositoryAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.TimeUnit;

public final class AccountResetDelay extends Lambda<Object> implements Function1<Unit, Object> {
    public final AccountViewModel this$0;

    public AccountResetDelay(AccountViewModel accountViewModel) {
        super(1);
        this.this$0 = accountViewModel;
    }

    @Override
    public final Object invoke(Unit unit) {
        // Clear the account state, then continue after a short delay.
        s1.t_2<AccountViewModel.AccountState> accountState = this.this$0.accountState;
        // A null holder skips the reset, but the delayed result is still built and returned.
        if (accountState != null) {
            accountState.i(new AccountViewModel.AccountState(0));
        }
        return m6.q_2.u(100L, TimeUnit.MILLISECONDS, J6.a_2.b).k(new LockRepositoryAdapter(4, SingletonLongAction.INSTANCE));
    }
}
