/*
 * A predicate that accepts every throwable, so any error matches.
 */
package com.evvelix.home.mlhome.viewmodel

internal object AccountViewModelAlwaysTrue: Function1<Throwable, Boolean> {
    override fun invoke(it: Throwable): Boolean = true
}
