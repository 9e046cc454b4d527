package com.evvelix.home.mlhome.viewmodel

import o.Lock
import o.Mapper
import o.ResultSource
import o.User
import o.UserLockRequest

class UserLockMapper(
    internal val model: DeviceUserViewModel,
    internal val lock: Lock,
) : Mapper<User, ResultSource<Lock>> {

    /**
     * Fetches by this user's id and this lock's GUID, then submits the add-access request.
     */
    override fun apply(user: User): ResultSource<Lock> =
        model.fetchUser(
            UserLockRequest(user.userId, lock.lockGUID)
        )
            .flatMap(UserAddMapper(this, user))
}
