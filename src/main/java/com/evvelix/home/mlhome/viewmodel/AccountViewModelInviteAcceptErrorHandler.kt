/*
 * Sends errors from accepting an invite to the view model's shared handler, tagged
 * INVITE_USER_ACCEPT with a null third argument.
 */
package com.evvelix.home.mlhome.viewmodel

import app.api.ApiAction

class AccountViewModelInviteAcceptErrorHandler(private val viewModel: AccountViewModel): Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        viewModel.handleError(p1, ApiAction.INVITE_USER_ACCEPT, null)
    }
}
