/*
 * An error callback that passes each throwable to the app's error logger and does nothing more.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.MLHomeApp

internal object AccountViewModelErrorLogger: Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        MLHomeApp.logError(p1)
    }
}
