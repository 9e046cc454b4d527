/*
 * Error hook for resetVerifyingDelayed: it logs the error, casting it to Throwable, and then sets
 * the service's verifying flag to false.
 */
package com.evvelix.home.mlhome.data.remote

import com.evvelix.home.mlhome.MLHomeApp

import o.launchQuerySearch

internal class ResetVerifyingOnError(private val svc: AuthenticationSvc) : launchQuerySearch<Any?> {
    override fun IconCompatParcelizer(p1: Any?) {
        MLHomeApp.logError(p1 as Throwable)
        AuthenticationSvc.setVerifying(svc, false)
    }
}
