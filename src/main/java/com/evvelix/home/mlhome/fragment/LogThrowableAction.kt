/*
 * A shared action that only logs the throwable it receives.
 */
package com.evvelix.home.mlhome.fragment

import com.evvelix.home.mlhome.MLHomeApp

object LogThrowableAction : (Throwable) -> Unit {
  override fun invoke(p1: Throwable) {
    MLHomeApp.logError(p1)
  }
}
