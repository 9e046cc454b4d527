/*
 * Logs a fixed message each time the accounts stream emits, ignoring the emitted value.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.MLHomeApp

internal object AccountViewModelAccountsNextLogger: Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        MLHomeApp.log("AccountViewModel", "Accounts API on next")
    }
}
