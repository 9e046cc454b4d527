/*
 * A flatMap step with a side effect: for each lock it submits a guest-list user-access-added event
 * for the bound user, then re-emits the lock unchanged.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.data.model.Lock
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.ObservableSource
import app.api.model.DeviceUser

internal class UserAddMapper(
    private val token: UserLockMapper,
    private val user: DeviceUser,
) : Function<Lock, ObservableSource<Lock>> {

    override fun apply(lock: Lock): ObservableSource<Lock> {
        // The event uses the lock held by the UserLockMapper, not the lock passed to apply.
        token.model.submitRequest(
            DeviceUserViewModel.GuestListEvent(
                user,
                token.lock,
                DeviceUserViewModel.EventType.USER_ACCESS_ADDED
            )
        )
        return Observable.just(lock)
    }

}
