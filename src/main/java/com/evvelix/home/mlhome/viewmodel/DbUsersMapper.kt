package com.evvelix.home.mlhome.viewmodel

import o.Mapper
import o.ResultSource
import o.retryWithDelay

internal class DbUsersMapper(
    val model: DeviceUserViewModel,
    val token: String,
) : Mapper<Pair<*, *>, ResultSource<*>> {

    /**
     * dbUsers is ignored; the chain reads the lock, finds its users and retries with a 2-second
     * delay.
     */
    override fun apply(dbUsers: Pair<*, *>): ResultSource<*> =
        model.authenticationSvc.getResourceToken()
            .flatMapMaybe(TokenMapper(this))
            .flatMap(SumMapper(this))
            .retryWithDelay(delaySeconds = 2L)

}
