/*
 * Error callback of the startup verification; it passes each throwable to MLHomeApp.logError.
 */
package com.evvelix.home.mlhome.data.remote

import com.evvelix.home.mlhome.MLHomeApp

internal object LogErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        MLHomeApp.logError(p1)
    }
}
