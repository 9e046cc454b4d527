/*
 * Applies a new account list to AccountViewModel. It passes the list to handleAccounts, stores it
 * with the account that N6.s_2.M picks in a copy of the current state, and makes that account the
 * repository's lock. When the repository held an account before and none is picked now, it starts
 * a clear-tables job and adds its subscription to the view model's disposables.
 */
package com.evvelix.home.mlhome.viewmodel;

import app.account.viewmodel.ClearTablesAction;
import actions.ClearTablesErrorHandler;

import app.api.model.Account;

import java.util.List;

import repository.LockRepository;

public final class AccountsListHandler extends Z6.l_2 implements Y6.l_2 {
    public final AccountViewModel this$0;

    public AccountsListHandler(AccountViewModel model) {
        super(1);
        this.this$0 = model;
    }

    @Override
    public final Object invoke(Object o1) {
        List list2 = (List) o1;
        Z6.k_2.c(list2);
        AccountViewModel accountViewModel = this.this$0;
        // handleAccounts runs before the state update and the lock change.
        AccountViewModel.handleAccounts(accountViewModel, list2);
        s1.s_2 stateData = accountViewModel.stateData;
        AccountViewModel.AccountState accountState;
        // Falls back to a fresh AccountState when stateData or its d() result is null.
        if (stateData == null || (accountState = (AccountViewModel.AccountState) stateData.d()) == null) {
            accountState = new AccountViewModel.AccountState(0);
        }
        accountViewModel.updateState(AccountViewModel.AccountState.copy(accountState, null, list2, (Account) N6.s_2.M(list2), null, null, null, null, null, null, null,
                2041));
        Account firstAccount = (Account) N6.s_2.M(list2);
        LockRepository lockRepository = accountViewModel.lockRepository;
        Account account = lockRepository.lock;
        // The old lock is copied before it is replaced, so the check below can still tell whether
        // an account existed.
        Account copy = account != null ? Account.copy(account, null, null, null, null, 511) : null;
        lockRepository.lock = firstAccount;
        // There was an account before and none is left now
        if (firstAccount == null && copy != null) {
            m6.u_2 scheduler = J6.a_2.c;
            v6.j_2 clearTables = accountViewModel.dataStore.clearTablesOn(scheduler);
            o6.b_2 observeScheduler = o6.a_2.a();
            v6.g_2 observed = new v6.g_2(clearTables, observeScheduler);
            ClearTablesAction clearTablesAction = new ClearTablesAction(accountViewModel);
            p6.c_2 subscription = I6.d_2.d(observed, ClearTablesErrorHandler.INSTANCE, clearTablesAction);
            accountViewModel.disposables.c(subscription);
        }
        return M6.o_2.a;
    }
}
