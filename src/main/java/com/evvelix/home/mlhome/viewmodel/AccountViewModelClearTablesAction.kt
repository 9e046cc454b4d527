/*
 * A completion action that drops the selected account and logs that the tables were cleared; it
 * changes nothing else in the holder.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.MLHomeApp

internal class AccountViewModelClearTablesAction(private val viewModel: AccountViewModel):
    Function0<Unit> {
    override fun invoke() {
        viewModel.stateHolder.selectedAccount = null
        MLHomeApp.log("AccountViewModel", "Cleared all tables")
    }
}
