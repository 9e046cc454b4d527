/*
 * For each user, builds a request from the user id and the held lock's GUID, calls fetchUser and
 * chains UserAddMapper on the result. UserAddMapper then records a user-access-added event for
 * that user.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.data.model.Lock
import io.reactivex.functions.Function
import io.reactivex.ObservableSource
import app.api.model.DeviceUser
import model.UserLockRequest

class UserLockMapper(
    internal val model: DeviceUserViewModel,
    internal val lock: Lock,
) : Function<DeviceUser, ObservableSource<Lock>> {

    /**
     * The same user is handed to UserAddMapper so the submitted event names the user whose access
     * was fetched.
     */
    override fun apply(user: DeviceUser): ObservableSource<Lock> =
        model.fetchUser(
            UserLockRequest(user.userId, lock.lockGUID)
        )
            .flatMap(UserAddMapper(this, user))

    /** The guest-name screen's argument order (lock first). */
    constructor(lock: Lock, model: DeviceUserViewModel) : this(model, lock)
}
