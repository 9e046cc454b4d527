/*
 * Sends any Throwable to the view model's error handler, tagged as the user rename API action.
 */
package com.evvelix.home.mlhome.viewmodel

import app.api.ApiAction

class DeviceUserErrorAction(private val model: DeviceUserViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        model.handleError(it, ApiAction.USER_RENAME)
    }
}
