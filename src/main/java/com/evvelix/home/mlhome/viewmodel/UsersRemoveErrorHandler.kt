/*
 * Reports every throwable to the view model's error handling, tagged as a users-remove action.
 */
package com.evvelix.home.mlhome.viewmodel

import app.api.ApiAction

class UsersRemoveErrorHandler(private val model: DeviceUserViewModel) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        model.handleError(throwable, ApiAction.USERS_REMOVE)
    }
}
