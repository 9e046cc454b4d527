package com.evvelix.home.mlhome.viewmodel

import o.Lock
import o.Mapper
import o.ResultSingle
import o.ResultSource
import o.User

internal class UserAddMapper(
    private val token: UserLockMapper,
    private val user: User,
) : Mapper<Lock, ResultSource<Lock>> {

    override fun apply(lock: Lock): ResultSource<Lock> {
        // Submits with the mapper's lock, not the fetched one; the fetched lock is passed on
        // unchanged.
        token.model.submitRequest(
            DeviceUserViewModel.UserAccessRequest(
                user,
                token.lock,
                DeviceUserViewModel.UserAccessState.USER_ACCESS_ADDED
            )
        )
        return ResultSingle.just(lock)
    }

}
