/*
 * Rebuilds the lock-detail navigation arguments from a Bundle. The lockGuidInFocus key must be
 * present, though its value may be null, while each of the three boolean flags falls back to false
 * when its key is absent. LocksFragmentDirections writes the same four keys.
 */
package com.evvelix.home.mlhome.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class LockDetailFragmentArgs(
    val lockGuidInFocus: String?,
    val isHistoryDeepLink: Boolean,
    val isNewBluetoothLock: Boolean,
    val isNewMechLock: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LockDetailFragmentArgs {
      // Points the bundle at this class's loader before any value is read, so values that need
      // unparcelling resolve against it.
      bundle.classLoader = LockDetailFragmentArgs::class.java.classLoader
      val __lockGuidInFocus : String?
      if (bundle.containsKey("lockGuidInFocus")) {
        __lockGuidInFocus = bundle.getString("lockGuidInFocus")
      } else {
        // Only the key's presence is checked, so a key mapped to null passes and yields a null
        // GUID.
        throw IllegalArgumentException("Required argument \"lockGuidInFocus\" is missing and does not have an android:defaultValue")
      }
      val __isHistoryDeepLink : Boolean
      if (bundle.containsKey("isHistoryDeepLink")) {
        __isHistoryDeepLink = bundle.getBoolean("isHistoryDeepLink")
      } else {
        // For example, a bundle holding only lockGuidInFocus gives false for all three flags.
        __isHistoryDeepLink = false
      }
      val __isNewBluetoothLock : Boolean
      if (bundle.containsKey("isNewBluetoothLock")) {
        __isNewBluetoothLock = bundle.getBoolean("isNewBluetoothLock")
      } else {
        __isNewBluetoothLock = false
      }
      val __isNewMechLock : Boolean
      if (bundle.containsKey("isNewMechLock")) {
        __isNewMechLock = bundle.getBoolean("isNewMechLock")
      } else {
        __isNewMechLock = false
      }
      return LockDetailFragmentArgs(__lockGuidInFocus, __isHistoryDeepLink, __isNewBluetoothLock,
          __isNewMechLock)
    }
  }
}
