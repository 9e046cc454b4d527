/*
 * Signs the user out through AccountViewModel's LockRepository. It clears the current lock and
 * hands each non-null subscription field to r6.b_2.c. It then disposes the lock-state cache,
 * empties the lock list and the product map, and stops ScanService. Finally it resets the account
 * state, sets NOT_SIGNED_IN and calls onSignedOut.
 */
package com.evvelix.home.mlhome.viewmodel;

import android.content.Context;
import android.content.Intent;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.service.ScanService;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicReference;

import repository.LockRepository;

public final class AccountSignOutAction extends Z6.l_2 implements Y6.a_2 {
    public final AccountViewModel this$0;

    public AccountSignOutAction(AccountViewModel model) {
        super(0);
        this.this$0 = model;
    }

    @Override
    public final Object invoke() {
        AccountViewModel accountViewModel = this.this$0;
        LockRepository lockRepository = accountViewModel.lockRepository;
        lockRepository.lock = null;
        u6.k_2 checkerSubscription = lockRepository.checkerSubscription;
        // Each subscription field is checked for null first, since any of them may be null.
        if (checkerSubscription != null) {
            r6.b_2.c(checkerSubscription);
        }
        u6.k_2 fcmSubscription = lockRepository.fcmSubscription;
        if (fcmSubscription != null) {
            r6.b_2.c(fcmSubscription);
        }
        u6.k_2 retrySubscription = lockRepository.retrySubscription;
        if (retrySubscription != null) {
            r6.b_2.c(retrySubscription);
        }
        // The field is typed AtomicReference but is cast to p6.c_2 to call dispose; a value of
        // another type would throw ClassCastException.
        AtomicReference lockStateCache = lockRepository.lockStateCache;
        if (lockStateCache != null) {
            ((p6.c_2) lockStateCache).dispose();
        }
        u6.k_2 profileSubscription = lockRepository.profileSubscription;
        if (profileSubscription != null) {
            r6.b_2.c(profileSubscription);
        }
        lockRepository.locks = N6.u_2.r;
        lockRepository.productsById = new LinkedHashMap<>();
        Context context = MLHomeApp.AppUtils.getInstance();
        context.stopService(new Intent(context, ScanService.class));
        // The account state is reset before the status change and the repository's sign-out call.
        accountViewModel.updateState(new AccountViewModel.AccountState(0));
        accountViewModel.signInStatus.g(AccountViewModel.SignInStatus.NOT_SIGNED_IN);
        accountViewModel.lockRepository.onSignedOut();
        return M6.o_2.a;
    }
}
