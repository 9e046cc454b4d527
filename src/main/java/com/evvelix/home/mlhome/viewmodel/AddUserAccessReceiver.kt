/*
 * Callback that dispatches a user-access-added request for the bound user and lock to the view
 * model. Unlike AddUserAccessAction, it goes through dispatch rather than submitRequest.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.data.model.Lock
import app.api.model.DeviceUser

/**
 * Method to notify the user add access success
 */
class AddUserAccessReceiver(
    private val model: DeviceUserViewModel,
    private val user: DeviceUser,
    private val lock: Lock,
) : (Any?) -> Unit {

    /**
     * The result value is never read, so any call, including one with null, dispatches the same
     * request.
     */
    override fun invoke(result: Any?) {
        model.dispatch(
            DeviceUserViewModel.UserAccessRequest(
                user,
                lock,
                DeviceUserViewModel.UserAccessState.USER_ACCESS_ADDED
            )
        )
    }
}
