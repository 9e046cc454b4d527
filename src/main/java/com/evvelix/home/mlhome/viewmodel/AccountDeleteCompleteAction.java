/*
 * Runs when account deletion completes. It logs the event and may mark the account state
 * ACCOUNT_DELETED and clear the repository's lock. It then passes NOT_SIGNED_IN to signInStatus
 * and calls the repository's onSignedOut.
 */
package com.evvelix.home.mlhome.viewmodel;

import com.evvelix.home.mlhome.MLHomeApp;

import repository.LockRepository;

public final class AccountDeleteCompleteAction extends Z6.l_2 implements Y6.a_2 {
    public final AccountViewModel this$0;

    public AccountDeleteCompleteAction(AccountViewModel model) {
        super(0);
        this.this$0 = model;
    }

    @Override
    public final Object invoke() {
        MLHomeApp.AppUtils.logMessage("AccountViewModel", "Account deleted on complete");
        AccountViewModel accountViewModel = this.this$0;
        s1.s_2 stateData = accountViewModel.stateData;
        LockRepository lockRepository = accountViewModel.lockRepository;
        // The deleted state and the lock reset apply only when stateData and its d() result are
        // non-null; the sign-out steps below run regardless.
        if (stateData != null && stateData.d() != null) {
            accountViewModel.updateState(AccountViewModel.AccountState.copy(new AccountViewModel.AccountState(0), null, null, null, null,
                    AccountViewModel.AccountStatusKind.ACCOUNT_DELETED, null, null, null, null, null, 2015));
            lockRepository.lock = null;
        }
        accountViewModel.signInStatus.g(AccountViewModel.SignInStatus.NOT_SIGNED_IN);
        lockRepository.onSignedOut();
        return M6.o_2.a;
    }
}
