/*
 * Disposal hook for resetVerifyingDelayed; it sets the service's verifying flag to false.
 */
package com.evvelix.home.mlhome.data.remote

import o.isSubmitButtonEnabled

internal class ResetVerifyingOnDispose(
    private val svc: AuthenticationSvc
) : isSubmitButtonEnabled {
    override fun IconCompatParcelizer() = AuthenticationSvc.setVerifying(svc, false)
}
