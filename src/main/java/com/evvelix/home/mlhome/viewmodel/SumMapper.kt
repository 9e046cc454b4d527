package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.data.model.Lock
import io.reactivex.functions.Function
import io.reactivex.ObservableSource

internal class SumMapper(private val dbUsers: DbUsersMapper) : Function<Lock, ObservableSource<*>> {

    /**
     * Finds users with the outer token and the lock from TokenMapper.
     */
    override fun apply(lock: Lock): ObservableSource<*> =
        dbUsers.model.repository.findUsers(dbUsers.token, lock)

}
