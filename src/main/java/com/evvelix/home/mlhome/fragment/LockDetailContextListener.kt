/*
 * Finds the fragment's current lock in the view model's search results. Only for a Bluetooth lock,
 * it refreshes the lock's screen, then either starts scanning or asks for permission.
 */
package com.evvelix.home.mlhome.fragment

import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import app.lock.util.LockUtils

class LockDetailContextListener(val fragment: LockDetailFragment) : Runnable {
  override fun run() {
    val guid = LockDetailFragment.getLockGuid(fragment)
    // Nothing happens when the guid, the results, their lock list or a matching lock is missing.
    if (guid != null) {
      val searchResult = fragment.locksViewModel.searchResults()
        ?.let { it.value as LocksViewModel.LocksState? }
        ?.let { it.locks?.let { locks -> LockUtils.findLockById(guid, locks) } }
      
      if (searchResult != null && searchResult.isBluetoothLock) {
        // Only an explicit true counts, so a null owner flag skips the status change.
        if (searchResult.isOwner == true) {
          fragment.locksViewModel.setLockStatus(searchResult, 10)
        }
        fragment.refreshLockUi()
        if (searchResult.isBluetoothLock) {
          // Try scan for lock
          if (!fragment.hasBluetoothPermission()) {
            fragment.requestBluetoothPermission()
          } else {
            fragment.locksViewModel.startScanning()
          }
        }
      }
    }
  }
}
