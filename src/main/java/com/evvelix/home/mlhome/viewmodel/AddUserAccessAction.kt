package com.evvelix.home.mlhome.viewmodel

import o.Action
import o.Lock
import o.User

class AddUserAccessAction(
    private val model: DeviceUserViewModel,
    private val user: User,
    private val lock: Lock,
) : Action {

    /**
     * This submits the request rather than dispatching it, so it differs from
     * AddUserAccessReceiver.
     */
    override fun run() {
        model.submitRequest(
            DeviceUserViewModel.UserAccessRequest(
                user, lock,
                DeviceUserViewModel.UserAccessState.USER_ACCESS_ADDED
            )
        )
    }

}
