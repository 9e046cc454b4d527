/*
 * Builds the navigation directions for two actions: one to a lock detail destination and one to a
 * use-primary destination. Each data class pairs a fixed action id with a Bundle of its arguments.
 * The companion functions construct them and return the plain NavDirections type.
 */
package com.evvelix.home.mlhome.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evvelix.home.mlhome.R

class AddLockEnterCodeFragmentDirections {
  data class ActionAddLockEnterCodeFragmentToLockDetailFragment(
    val lockGuidInFocus: String?,
    val isNewBluetoothLock: Boolean,
    val isHistoryDeepLink: Boolean,
    val isNewMechLock: Boolean
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_addLockEnterCodeFragment_to_lockDetailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      // A new Bundle is built on every read of arguments, so its keys must match the destination's
      // argument names exactly. A null lockGuidInFocus is stored as a null string.
      val result = Bundle()
      result.putBoolean("isNewBluetoothLock", this.isNewBluetoothLock)
      result.putString("lockGuidInFocus", this.lockGuidInFocus)
      result.putBoolean("isHistoryDeepLink", this.isHistoryDeepLink)
      result.putBoolean("isNewMechLock", this.isNewMechLock)
      return result
    }
  }

  data class ActionAddLockEnterCodeFragmentToAddLockUsePrimaryFragment(
    val deviceId: String?
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_addLockEnterCodeFragment_to_addLockUsePrimaryFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("deviceId", this.deviceId)
      return result
    }
  }

  companion object {
    /**
     * Only lockGuidInFocus must be given, and the three flags default to false. For example,
     * passing just a guid yields a bundle with all three flags false.
     */
    public fun actionAddLockEnterCodeFragmentToLockDetailFragment(
      lockGuidInFocus: String?,
      isNewBluetoothLock: Boolean = false,
      isHistoryDeepLink: Boolean = false,
      isNewMechLock: Boolean = false
    ): NavDirections =
        ActionAddLockEnterCodeFragmentToLockDetailFragment(lockGuidInFocus,
        isNewBluetoothLock, isHistoryDeepLink, isNewMechLock)

    public fun actionAddLockEnterCodeFragmentToAddLockUsePrimaryFragment(deviceId: String?):
        NavDirections = ActionAddLockEnterCodeFragmentToAddLockUsePrimaryFragment(deviceId)
  }
}
