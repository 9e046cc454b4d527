/*
 * For each user, loads a copy of the stored query keyed by that user id. When that load completes,
 * it submits an access-added request through UserRatingAction.
 */
package com.evvelix.home.mlhome.viewmodel

import o.Lock
import o.Mapper
import o.ResultSource
import o.User
import o.UserQuery

class UserRatingMapper(
    internal val model: DeviceUserViewModel,
    private val query: UserQuery,
    internal val lock: Lock,
) : Mapper<User, ResultSource<*>> {

    override fun apply(user: User): ResultSource<*> =
        model.loadUser(query.copy(user.userId))
            .doOnComplete(UserRatingAction(this, user))
}
