/*
 * Logs a load failure, clears the loading state, then hands the error to the view model.
 */
package com.evvelix.home.mlhome.fragment

import com.evvelix.home.mlhome.MLHomeApp

class LockLoadErrorAction(private val fragment: LockDetailFragment) : (Throwable) -> Unit {
  override fun invoke(p1: Throwable) {
    MLHomeApp.logError(p1)
    fragment.setLoading(false)
    fragment.locksViewModel.handleError(p1)
  }
}
