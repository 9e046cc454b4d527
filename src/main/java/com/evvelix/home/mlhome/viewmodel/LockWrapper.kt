package com.evvelix.home.mlhome.viewmodel

import o.Lock
import o.Mapper
import o.ResultSingle
import o.ResultSource

internal object LockWrapper : Mapper<Lock, ResultSource<Lock>> {

    /**
     * Passes the lock on unchanged, wrapped as a single result.
     */
    override fun apply(lock: Lock): ResultSource<Lock> =
        ResultSingle.just(lock)

}
