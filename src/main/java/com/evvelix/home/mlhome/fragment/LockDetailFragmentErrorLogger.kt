/*
 * Error callback that passes every throwable on to MLHomeApp.recordException.
 */
package com.evvelix.home.mlhome.fragment

import com.evvelix.home.mlhome.MLHomeApp

internal object LockDetailFragmentErrorLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) { MLHomeApp.recordException(t) }
}
