/*
 * Error path for account deletion: it logs the failure, then resets the view model just as a
 * completed deletion does. Unlike the completion action, it publishes ACCOUNT_DELETED without
 * first checking for an existing state value.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.viewmodel.AccountViewModel.Signed
import com.evvelix.home.mlhome.viewmodel.AccountViewModel.State
import com.evvelix.home.mlhome.viewmodel.AccountViewModel.Status

class AccountViewModelAccountDeletedErrorHandler(private val viewModel: AccountViewModel): Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        MLHomeApp.logError(e)
        viewModel.setState(State(status = Status.ACCOUNT_DELETED))
        viewModel.stateHolder.selectedAccount = null
        viewModel.tokenStore.clear(Signed.NOT_SIGNED_IN)
        viewModel.stateHolder.clearAll()
    }
}
