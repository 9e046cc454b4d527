/*
 * Forwards any throwable it receives to the application's error log.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.MLHomeApp

internal object ActivityResultErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        MLHomeApp.logError(e)
    }

}
