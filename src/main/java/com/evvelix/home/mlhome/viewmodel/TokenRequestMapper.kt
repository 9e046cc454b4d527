/*
 * Given a token, sends the stored lock-user request with a JSON content type and a fixed version
 * string. The response then goes to ResponseMapper, which checks its status and fetches the
 * device.
 */
package com.evvelix.home.mlhome.viewmodel

import o.Mapper
import o.ResultSource
import o.UserLockRequest

internal class TokenRequestMapper(
    val model: DeviceUserViewModel,
    val request: UserLockRequest,
) : Mapper<String, ResultSource<*>> {

    override fun apply(token: String): ResultSource<*> =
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
