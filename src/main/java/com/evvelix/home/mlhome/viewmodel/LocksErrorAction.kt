/*
 * Sends any Throwable to the locks view model's error handler, tagged as the devices add API
 * action.
 */
package com.evvelix.home.mlhome.viewmodel

import app.api.ApiAction

class LocksErrorAction(private val viewModel: LocksViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.handleError(it, ApiAction.DEVICES_MP_ADD)
    }
}
