/*
 * Handles the API response to accepting an invite: it sets INVITE_ACCEPTED when the status maps to
 * success and an accept-invite failure error otherwise, then releases the lifecycle receiver.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.data.model.enums.ResponseStatus
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import com.evvelix.home.mlhome.viewmodel.AccountViewModel.Status
import app.api.model.ApiResponse

class AccountViewModelInviteAcceptResultHandler(private val viewModel: AccountViewModel):
    Function1<ApiResponse, Unit> {
    override fun invoke(p1: ApiResponse) {
        // The invite fields are cleared whatever the result; this step is skipped only when there
        // is no state value.
        viewModel.userState?.value?.copy(invitation = null, inviteId = null)?.let { viewModel.setState(it) }
        if (ResponseStatus.fromInt(p1.status) == ResponseStatus.STATUS_SUCCESS) {
            viewModel.setStatus(Status.INVITE_ACCEPTED)
        } else
            viewModel.setError(VaultAppErrorType.ACCEPT_GUEST_INVITE_FAIL)
        // The release runs on both the success and the failure branch.
        viewModel.lifecycleReceiver.release()
    }
}
