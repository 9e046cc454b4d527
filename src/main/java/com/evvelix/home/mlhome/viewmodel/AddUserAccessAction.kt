/*
 * Defers submitting a user-access-added request to the view model until this RxJava Action is run,
 * binding the user and lock at construction.
 */
package com.evvelix.home.mlhome.viewmodel

import io.reactivex.functions.Action
import com.evvelix.home.mlhome.data.model.Lock
import app.api.model.DeviceUser

class AddUserAccessAction(
    private val model: DeviceUserViewModel,
    private val user: DeviceUser,
    private val lock: Lock,
) : Action {

    override fun run() {
        model.submitRequest(
            DeviceUserViewModel.UserAccessRequest(
                user, lock,
                DeviceUserViewModel.UserAccessState.USER_ACCESS_ADDED
            )
        )
    }

}
