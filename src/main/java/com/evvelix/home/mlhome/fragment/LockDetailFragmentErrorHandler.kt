/*
 * Error callback that hands each throwable to MLHomeApp.recordException.
 */
package com.evvelix.home.mlhome.fragment

import com.evvelix.home.mlhome.MLHomeApp

internal object LockDetailFragmentErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) { MLHomeApp.recordException(e) }
}
