/*
 * Hook for resetVerifyingDelayed that, going by its code, only sets verifying to false.
 */
package com.evvelix.home.mlhome.data.remote

import o.isSubmitButtonEnabled

internal class ClearTokenOnDispose(
    private val svc: AuthenticationSvc
) : isSubmitButtonEnabled {
    override fun IconCompatParcelizer() = AuthenticationSvc.setVerifying(svc, false)
}
