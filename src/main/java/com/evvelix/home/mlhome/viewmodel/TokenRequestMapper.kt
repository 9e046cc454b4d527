package com.evvelix.home.mlhome.viewmodel

import io.reactivex.functions.Function
import io.reactivex.ObservableSource
import o.UserLockRequest

internal class TokenRequestMapper(
    val model: DeviceUserViewModel,
    val request: UserLockRequest,
) : Function<String, ObservableSource<*>> {

    /**
     * The token comes from upstream; ResponseMapper turns a successful fetchLockUsers response
     * into a device fetch.
     */
    override fun apply(token: String): ObservableSource<*> =
        model.deviceUserService.api.fetchLockUsers(
            "application/json;charset=UTF-8",
            token,
            "1.4.0.2",
            request
        )
            .flatMap(
                ResponseMapper(
                    this
                )
            )
}
