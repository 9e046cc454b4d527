/*
 * Retry predicate for generateAuth that returns true for every error.
 */
package com.evvelix.home.mlhome.data.remote

object RetryOnAnyError: Function1<Throwable, Boolean> {
    override fun invoke(it: Throwable): Boolean = true
}
