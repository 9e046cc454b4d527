/*
 * Error callback for logging out: logs a fixed message and the throwable, then hands the throwable
 * to the view model's handler tagged VH_CLIENT_REMOVE.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.MLHomeApp
import kotlin.jvm.internal.Lambda
import app.api.ApiAction

class AccountViewModelReportFullyDrawn(private val viewModel: AccountViewModel) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        MLHomeApp.log("AccountViewModel", "Error logging out")
        MLHomeApp.logError(it)
        viewModel.handleError(it, ApiAction.VH_CLIENT_REMOVE, null)
    }
}
