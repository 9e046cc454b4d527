/*
 * Opens the relock delay editor from the lock detail screen on any change; a missing view or a
 * failed navigation is ignored silently.
 */
package com.evvelix.home.mlhome.fragment

import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.evvelix.home.mlhome.R

class RelockDelayNavigationObserver<T>(private val fragment: LockDetailFragment) : Observer<T> {
  override fun onChanged(t: T) {
    try {
      Navigation.findNavController(fragment.requireView())
        .navigate(R.id.action_lockDetailFragment_to_editRelockDelayFragment)
    } catch (_: Exception) {}
  }
}
