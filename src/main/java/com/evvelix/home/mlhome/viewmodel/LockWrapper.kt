/*
 * Wraps each lock in a single-item Observable so it can be returned from a flatMap step.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.data.model.Lock
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object LockWrapper : Function<Lock, ObservableSource<Lock>> {

    override fun apply(lock: Lock): ObservableSource<Lock> =
        Observable.just(lock)

}
