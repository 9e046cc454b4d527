/*
 * Error callback that hands the throwable to MLHomeApp.logError and does nothing else.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.MLHomeApp

/**
 * Log an error
 */
object LogPermissionError : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        MLHomeApp.logError(err)
    }
}
