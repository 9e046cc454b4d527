/*
 * Builds navigation actions from the locks screen. Each action class pairs a destination action id
 * with a Bundle of its values. The companion factories are the entry points, and the detail flags
 * default to false there. The detail bundle uses the keys that LockDetailFragmentArgs.fromBundle
 * reads. lockGuidInFocus is written even when null, so fromBundle's required-key check still
 * passes.
 */
package com.evvelix.home.mlhome.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evvelix.home.mlhome.R

public class LocksFragmentDirections private constructor() {
  public data class ActionLocksFragmentToLockDetailFragment(
    public val lockGuidInFocus: String?,
    public val isHistoryDeepLink: Boolean,
    public val isNewBluetoothLock: Boolean,
    public val isNewMechLock: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_locksFragment_to_lockDetailFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // A new Bundle is built on every read of arguments.
        val result = Bundle()
        result.putString("lockGuidInFocus", this.lockGuidInFocus)
        result.putBoolean("isHistoryDeepLink", this.isHistoryDeepLink)
        result.putBoolean("isNewBluetoothLock", this.isNewBluetoothLock)
        result.putBoolean("isNewMechLock", this.isNewMechLock)
        return result
      }
  }

  public data class ActionLocksFragmentToLockBTSettingsFragment(
    public val originFragment: Int = 1,
    public val lockGuid: String = "\"\""
  ) : NavDirections {
    public override val actionId: Int = R.id.action_locksFragment_to_lockBTSettingsFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putInt("originFragment", this.originFragment)
        result.putString("lockGuid", this.lockGuid)
        return result
      }
  }

  public companion object {
    public fun actionLocksFragmentToLockDetailFragment(
      lockGuidInFocus: String?,
      isHistoryDeepLink: Boolean = false,
      isNewBluetoothLock: Boolean = false,
      isNewMechLock: Boolean = false
    ): NavDirections = ActionLocksFragmentToLockDetailFragment(lockGuidInFocus, isHistoryDeepLink,
        isNewBluetoothLock, isNewMechLock)

    /**
     * Both values are required here, so the data class defaults apply only when the class is
     * constructed directly.
     */
    public fun actionLocksFragmentToLockBTSettingsFragment(originFragment: Int,
        lockGuid: String): NavDirections =
        ActionLocksFragmentToLockBTSettingsFragment(originFragment, lockGuid)
  }
}
