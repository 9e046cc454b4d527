/*
 * Handles a failed account deletion much like a completed one. It builds a fresh state marked
 * ACCOUNT_DELETED, clears the repository's lock, passes NOT_SIGNED_IN to signInStatus and calls
 * onSignedOut.
 */
package com.evvelix.home.mlhome.viewmodel;

import repository.LockRepository;

public final class AccountDeleteErrorHandler extends Z6.l_2 implements Y6.l_2 {
    public final AccountViewModel this$0;

    public AccountDeleteErrorHandler(AccountViewModel model) {
        super(1);
        this.this$0 = model;
    }

    @Override
    public final Object invoke(Object o1) {
        Z6.k_2.f((Throwable) o1, "it");
        // Unlike the completion path, nothing is logged and the deleted state and lock reset apply
        // unconditionally; the throwable is not otherwise read.
        AccountViewModel.AccountState accountState = AccountViewModel.AccountState.copy(new AccountViewModel.AccountState(0), null, null, null, null,
                AccountViewModel.AccountStatusKind.ACCOUNT_DELETED, null, null, null, null, null, 2015);
        AccountViewModel accountViewModel = this.this$0;
        accountViewModel.updateState(accountState);
        LockRepository lockRepository = accountViewModel.lockRepository;
        lockRepository.lock = null;
        accountViewModel.signInStatus.g(AccountViewModel.SignInStatus.NOT_SIGNED_IN);
        lockRepository.onSignedOut();
        return M6.o_2.a;
    }
}
