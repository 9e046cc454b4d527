package com.evvelix.home.mlhome.fragment

/**
 * Ignores any error events.
 */

internal object LockDetailIgnoredErrorHandler : (Throwable) -> Unit {
    /**
     * Throwables passed here are dropped: nothing is logged or rethrown.
     */
    override fun invoke(error: Throwable) {
        //do nothing
    }
}
