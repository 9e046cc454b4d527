/*
 * Runs when account deletion completes, moving the view model into a deleted, signed-out state.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.viewmodel.AccountViewModel.Signed
import com.evvelix.home.mlhome.viewmodel.AccountViewModel.State
import com.evvelix.home.mlhome.viewmodel.AccountViewModel.Status

class AccountViewModelAccountDeletedAction(private val viewModel: AccountViewModel):
    Function0<Unit> {
    override fun invoke() {
        // The status and selection change only when a current state value exists; a null state
        // skips both.
        viewModel.userState?.value?.also {
            viewModel.setState(State(status = Status.ACCOUNT_DELETED))
            viewModel.stateHolder.selectedAccount = null
        }
        // Clearing the tokens and the holder runs even when there is no state value.
        viewModel.tokenStore.clear(Signed.NOT_SIGNED_IN)
        viewModel.stateHolder.clearAll()
    }
}
