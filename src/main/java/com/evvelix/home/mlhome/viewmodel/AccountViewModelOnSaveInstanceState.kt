/*
 * Handles the API response to an add-account request. On success it stores the submitted request
 * in the view model's account state and navigates to the code-entry screen. On any other status it
 * logs each server message and reports an unknown error. Both paths clear the view model's
 * disposables.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.enums.ResponseStatus
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import kotlin.jvm.internal.Lambda
import app.api.model.AddAccountRequest
import app.api.model.ApiResponse

class AccountViewModelOnSaveInstanceState(
    private val viewModel: AccountViewModel,
    private val accountInput: AddAccountRequest
) : Lambda<Unit>(1), Function1<ApiResponse, Unit> {
    override fun invoke(it: ApiResponse) {
        when (ResponseStatus.fromInt(it.status)) {
            ResponseStatus.STATUS_SUCCESS -> {
                // With no published state yet, a default AccountState is copied, so the account is
                // still recorded.
                val accountState = (
                    viewModel.accountState.value
                        ?: AccountViewModel.AccountState()
                    )
                    .copy(
                        account = accountInput
                    )
                viewModel.accountState.value = accountState

                viewModel.navigate(R.id.action_signInFragment_to_enterCodeFragment)
                viewModel.disposables.clear()
                // Returning here keeps the error handling below for non-success statuses only.
                return
            }

            else -> {}
        }

        // An empty message list skips logging, but the error is still reported.
        if (it.messages.isNotEmpty()) {
            it.messages.forEach { message ->
                MLHomeApp.log("AccountViewModel", "Add account error: $message")
            }
        }
        viewModel.handleError(VaultAppErrorType.UNKNOWN_ERROR)
        viewModel.disposables.clear()
    }
}
