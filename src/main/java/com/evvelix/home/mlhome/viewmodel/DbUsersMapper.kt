/*
 * Maps each incoming pair, whose contents are ignored, to a chain of three steps. The chain
 * fetches a resource token, reads the lock for the stored token and then looks up that lock's
 * users.
 */
package com.evvelix.home.mlhome.viewmodel

import io.reactivex.functions.Function
import io.reactivex.ObservableSource
import o.retryWithDelay

internal class DbUsersMapper(
    val model: DeviceUserViewModel,
    val token: String,
) : Function<Pair<*, *>, ObservableSource<*>> {

    /**
     * The whole chain is passed to retryWithDelay with a 2-second delay.
     */
    override fun apply(dbUsers: Pair<*, *>): ObservableSource<*> =
        model.authenticationSvc.getResourceToken()
            .flatMapMaybe(TokenMapper(this))
            .flatMap(SumMapper(this))
            .retryWithDelay(delaySeconds = 2L)

}
