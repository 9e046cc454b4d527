package com.evvelix.home.mlhome.viewmodel

import o.Lock
import o.Mapper
import o.MaybeSource

/**
 * Connects the resource token to the lock read for the outer DbUsersMapper's token.
 */
internal class TokenMapper(private val dbUsers: DbUsersMapper) : Mapper<String, MaybeSource<Lock>> {

    // The emitted value is ignored; the lock is read for the outer token.
    override fun apply(it: String): MaybeSource<Lock> =
        dbUsers.model.repository.lockReader.read(dbUsers.token).toMaybe()

}
