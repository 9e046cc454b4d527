/*
 * Opens the about-lock screen from the lock detail screen on every change, whatever the value is;
 * a missing view or a failed navigation is logged instead of thrown.
 */
package com.evvelix.home.mlhome.fragment

import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R

class AboutLockNavigationObserver<T>(private val fragment: LockDetailFragment) : Observer<T> {
  override fun onChanged(t: T) {
    try {
      Navigation.findNavController(fragment.requireView())
        .navigate(R.id.action_lockDetailFragment_to_aboutLockFragment)
    } catch (e: Exception) {
      MLHomeApp.logError(e)
    }
  }
}
