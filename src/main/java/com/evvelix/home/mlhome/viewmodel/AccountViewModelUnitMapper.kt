/*
 * Turns each timer tick into one Unit and discards the tick count; the reset mapper uses it after
 * its delay.
 */
package com.evvelix.home.mlhome.viewmodel

import io.reactivex.functions.Function
import io.reactivex.Observable

internal object AccountViewModelUnitMapper: Function<Long, Observable<Unit>> {
    override fun apply(it: Long): Observable<Unit> = Observable.just(Unit)
}
