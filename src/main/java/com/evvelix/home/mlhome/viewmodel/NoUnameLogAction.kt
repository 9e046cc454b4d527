package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.MLHomeApp

/**
 * Log that uname was not available
 */
object NoUnameLogAction : () -> Unit {
    /**
     * Only writes a log line under the AccountViewModel tag; changes no state.
     */
    override fun invoke() {
        MLHomeApp.log("AccountViewModel", "Get uname: no uname")
    }
}
