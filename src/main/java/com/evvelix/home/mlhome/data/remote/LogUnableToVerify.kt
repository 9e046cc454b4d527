/*
 * No-argument callback of the startup verification; it logs a fixed message under
 * AuthenticationSvc's tag.
 */
package com.evvelix.home.mlhome.data.remote

import com.evvelix.home.mlhome.MLHomeApp

internal object LogUnableToVerify : Function0<Unit> {
    override fun invoke() {
        MLHomeApp.log(AuthenticationSvc.TAG, "Unable To verify client")
    }
}
