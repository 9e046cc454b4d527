package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.data.model.Lock
import io.reactivex.functions.Function
import io.reactivex.ObservableSource
import app.api.model.DeviceUser
import o.UserQuery

class UserRatingMapper(
    internal val model: DeviceUserViewModel,
    private val query: UserQuery,
    internal val lock: Lock,
) : Function<DeviceUser, ObservableSource<*>> {

    /**
     * The query is copied with this user's id; access is submitted once loading completes.
     */
    override fun apply(user: DeviceUser): ObservableSource<*> =
        model.loadUser(query.copy(user.userId))
            .doOnComplete(UserRatingAction(this, user))
}
