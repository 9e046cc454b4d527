/*
 * Finds users for an emitted lock, using the token held by the owning DbUsersMapper.
 */
package com.evvelix.home.mlhome.viewmodel

import o.Lock
import o.Mapper
import o.ResultSource

internal class SumMapper(private val dbUsers: DbUsersMapper) : Mapper<Lock, ResultSource<*>> {

    override fun apply(lock: Lock): ResultSource<*> =
        dbUsers.model.repository.findUsers(dbUsers.token, lock)

}
