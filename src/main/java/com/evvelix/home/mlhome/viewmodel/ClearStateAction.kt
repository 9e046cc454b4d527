/*
 * Resets the model on invoke: disposes each stored subscription, empties the account, lock and
 * device lists, cancels pending requests and observers, stops ScanService, then posts a Reset
 * update, marks the user signed out and clears the view state.
 */
package com.evvelix.home.mlhome.viewmodel

import android.content.Intent
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.service.ScanService

/**
 * Clear all view model state.
 */
class ClearStateAction(private val model: AccountViewModel) : () -> Unit {
    override fun invoke() {
        val state = model.viewState
        // reset view model state
        state.selectedAccount = null
        // Safe calls skip disposables that were never created.
        state.accountDisposable?.dispose()
        state.detailsDisposable?.dispose()
        state.tokenDisposable?.dispose()
        state.updateDisposable?.dispose()
        state.scanDisposable?.dispose()
        state.signInDisposable?.dispose()
        state.accounts = emptyList()
        state.locks = emptyList()
        state.devices = emptyList()
        state.retryCount = 5
        // just to be safe...
        try {
            // Each cancel has its own try, so one failure is logged without stopping the rest; the
            // outer catch swallows errors from walking the map itself.
            state.requests.values.forEach { subscription ->
                try {
                    subscription.cancel()
                } catch (e: Exception) {
                    MLHomeApp.logError(e)
                }
            }
        } catch (e: Exception) {
            // ignore
        }

        try {
            state.observers.values.forEach { observer ->
                observer.cancel()
            }
        } catch (e: Exception) {
            MLHomeApp.logError(e)
        }

        // clear references
        state.requests = mutableMapOf()
        val context = MLHomeApp.instance
        context.stopService(Intent(context, ScanService::class.java))
        // The Reset update is posted only after subscriptions, requests and the scan service are
        // torn down.
        AccountViewModel.update(model, AccountViewModel.Reset())
        model.signInState.set(AccountViewModel.SignInState.NOT_SIGNED_IN)
        model.viewState.clear()
    }
}
