/*
 * Forwards each AccountState it receives to the view model's updateState, unchanged.
 */
package com.evvelix.home.mlhome.viewmodel;

public final class AccountStateUpdater extends Z6.l_2 implements Y6.l_2 {
    public final AccountViewModel this$0;

    public AccountStateUpdater(AccountViewModel model) {
        super(1);
        this.this$0 = model;
    }

    @Override
    public final Object invoke(Object o1) {
        // The cast throws ClassCastException if the input is not an AccountState.
        AccountViewModel.AccountState accountState2 = (AccountViewModel.AccountState) o1;
        Z6.k_2.c(accountState2);
        this.this$0.updateState(accountState2);
        return M6.o_2.a;
    }
}
