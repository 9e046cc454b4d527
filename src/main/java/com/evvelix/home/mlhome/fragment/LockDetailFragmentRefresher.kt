/*
 * Rx consumer that calls fragment.refreshLock on every emitted value, ignoring the value itself.
 */
package com.evvelix.home.mlhome.fragment

import io.reactivex.functions.Consumer

internal class LockDetailFragmentRefresher<T>(
    private val fragment: LockDetailFragment
) : Consumer<T> {
    override fun accept(o1: T) { fragment.refreshLock() }
}
