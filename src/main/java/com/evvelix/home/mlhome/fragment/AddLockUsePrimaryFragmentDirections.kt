/*
 * Defines the one navigation action from the add-lock fragment to the lock detail screen. The
 * action packs a lock GUID and three flags into a Bundle under fixed keys. It also gives the
 * action value equality, so two actions with the same four arguments compare equal.
 */
package com.evvelix.home.mlhome.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evvelix.home.mlhome.R

class AddLockUsePrimaryFragmentDirections private constructor() {
  class ActionAddLockUsePrimaryFragmentToLockDetailFragment(
    private val lockGuidInFocus: String?,
    private val isNewBluetoothLock: Boolean,
    private val isHistoryDeepLink: Boolean,
    private val isNewMechLock: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_AddLockUsePrimaryFragment_to_LockDetailFragment

    /**
     * Builds a fresh Bundle on every read and always writes all four keys. A null GUID is stored
     * as a null string under its key.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("isNewBluetoothLock", this.isNewBluetoothLock)
      result.putString("lockGuidInFocus", this.lockGuidInFocus)
      result.putBoolean("isHistoryDeepLink", this.isHistoryDeepLink)
      result.putBoolean("isNewMechLock", this.isNewMechLock)
      return result
    }

    override fun hashCode(): Int {
      // Combines the fields with a multiplier of 31, and a null GUID contributes 0. Every field
      // that equals compares is included, so actions that are equal always hash alike.
      var result = lockGuidInFocus?.hashCode() ?: 0
      result = 31 * result + isNewBluetoothLock.hashCode()
      result = 31 * result + isHistoryDeepLink.hashCode()
      result = 31 * result + isNewMechLock.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionAddLockUsePrimaryFragmentToLockDetailFragment(lockGuidInFocus=$lockGuidInFocus, isNewBluetoothLock=$isNewBluetoothLock, isHistoryDeepLink=$isHistoryDeepLink, isNewMechLock=$isNewMechLock)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionAddLockUsePrimaryFragmentToLockDetailFragment) return false

      if (lockGuidInFocus != other.lockGuidInFocus) return false
      if (isNewBluetoothLock != other.isNewBluetoothLock) return false
      if (isHistoryDeepLink != other.isHistoryDeepLink) return false
      if (isNewMechLock != other.isNewMechLock) return false

      return true
    }
  }

  companion object {
    /**
     * Only the GUID has to be given, and the three flags default to false. The Bundle therefore
     * carries all four keys either way.
     */
    fun actionAddLockUsePrimaryFragmentToLockDetailFragment(
      lockGuidInFocus: String?,
      isNewBluetoothLock: Boolean = false,
      isHistoryDeepLink: Boolean = false,
      isNewMechLock: Boolean = false
    ): NavDirections =
        ActionAddLockUsePrimaryFragmentToLockDetailFragment(lockGuidInFocus, isNewBluetoothLock, isHistoryDeepLink,
        isNewMechLock)
  }
}
