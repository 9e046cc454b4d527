/*
 * Once run, submits a user-access-added request pairing the given user with the lock held by its
 * UserRatingMapper.
 */
package com.evvelix.home.mlhome.viewmodel

import o.Action
import o.User

internal class UserRatingAction(private val mapper: UserRatingMapper, private val user: User) : Action {

    override fun run() {
        mapper.model.submitRequest(
            DeviceUserViewModel.UserAccessRequest(
                user,
                mapper.lock,
                DeviceUserViewModel.UserAccessState.USER_ACCESS_ADDED
            )
        )
    }

}
