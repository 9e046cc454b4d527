/*
 * Navigation directions from the add-lock scan screen to the lock detail screen, carrying the
 * focused lock's guid and three flags. The arguments getter builds a new Bundle on every read,
 * under keys equal to the property names. Equality, hashing and toString all cover the same four
 * values, so instances with equal fields are interchangeable.
 */
package com.evvelix.home.mlhome.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evvelix.home.mlhome.R

class AddLockScanCodeFragmentDirections {
  class ActionAddLockScanCodeFragmentToLockDetailFragment(
    public val lockGuidInFocus: String?,
    public val isHistoryDeepLink: Boolean = false,
    public val isNewBluetoothLock: Boolean = false,
    public val isNewMechLock: Boolean = false
  ) : NavDirections {
    /**
     * The navigation controller resolves the destination from this action id.
     */
    public override val actionId: Int = R.id.action_addLockScanCodeFragment_to_lockDetailFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null guid is stored under its key as a null string, not left out.
        result.putString("lockGuidInFocus", this.lockGuidInFocus)
        result.putBoolean("isHistoryDeepLink", this.isHistoryDeepLink)
        result.putBoolean("isNewBluetoothLock", this.isNewBluetoothLock)
        result.putBoolean("isNewMechLock", this.isNewMechLock)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      // Requires the exact same class, so a subclass instance never equals this one.
      if (other == null || other::class.java != javaClass) {
        return false
      }
      other as ActionAddLockScanCodeFragmentToLockDetailFragment
      if (this.lockGuidInFocus != other.lockGuidInFocus) {
        return false
      }
      if (this.isHistoryDeepLink != other.isHistoryDeepLink) {
        return false
      }
      if (this.isNewBluetoothLock != other.isNewBluetoothLock) {
        return false
      }
      if (this.isNewMechLock != other.isNewMechLock) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      // A null guid contributes 0, and each flag folds in with a factor of 31; Boolean false
      // hashes to 1237, so a null guid with all flags false gives 1228341.
      var result = (lockGuidInFocus?.hashCode() ?: 0)
      result = 31 * result + (isHistoryDeepLink.hashCode())
      result = 31 * result + (isNewBluetoothLock.hashCode())
      result = 31 * result + (isNewMechLock.hashCode())
      return result
    }

    public override fun toString(): String =
        "ActionAddLockScanCodeFragmentToLockDetailFragment(lockGuidInFocus=${this.lockGuidInFocus}, isHistoryDeepLink=${this.isHistoryDeepLink}, isNewBluetoothLock=${this.isNewBluetoothLock}, isNewMechLock=${this.isNewMechLock})"
  }

  public companion object {
    /**
     * Returns the action typed as NavDirections; flags left out default to false.
     */
    public fun actionAddLockScanCodeFragmentToLockDetailFragment(
      lockGuidInFocus: String?,
      isHistoryDeepLink: Boolean = false,
      isNewBluetoothLock: Boolean = false,
      isNewMechLock: Boolean = false
    ): NavDirections = ActionAddLockScanCodeFragmentToLockDetailFragment(lockGuidInFocus,
        isHistoryDeepLink, isNewBluetoothLock, isNewMechLock)
  }
}
