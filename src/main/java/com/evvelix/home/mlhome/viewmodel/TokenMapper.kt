package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.data.model.Lock
import io.reactivex.functions.Function
import io.reactivex.MaybeSource

/**
 * Connects the resource token to the lock read for the outer DbUsersMapper's token.
 */
internal class TokenMapper(private val dbUsers: DbUsersMapper) : Function<String, MaybeSource<Lock>> {

    // The emitted value is ignored; the lock is read for the outer token.
    override fun apply(it: String): MaybeSource<Lock> =
        dbUsers.model.repository.lockReader.read(dbUsers.token).toMaybe()

}
