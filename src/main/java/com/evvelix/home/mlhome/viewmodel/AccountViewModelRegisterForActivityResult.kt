/*
 * Error callback for adding an account: passes the throwable to the view model's handler tagged
 * ACCOUNTS_ADD, then logs it.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.MLHomeApp
import kotlin.jvm.internal.Lambda
import app.api.ApiAction

class AccountViewModelRegisterForActivityResult(private val viewModel: AccountViewModel) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.handleError(it, ApiAction.ACCOUNTS_ADD, null)
        MLHomeApp.logError(it)
    }
}
