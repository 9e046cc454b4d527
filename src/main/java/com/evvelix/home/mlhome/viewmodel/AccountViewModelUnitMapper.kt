package com.evvelix.home.mlhome.viewmodel

import o.Mapper
import o.Observable

internal object AccountViewModelUnitMapper: Mapper<Long, Observable<Unit>> {
    /**
     * Discards the Long value and emits a single Unit.
     */
    override fun apply(it: Long): Observable<Unit> = Observable.just(Unit)
}
