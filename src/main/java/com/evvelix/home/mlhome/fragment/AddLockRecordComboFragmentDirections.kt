/*
 * Describes the navigation action from the add-lock screen to the lock detail screen and packs its
 * four arguments into a Bundle for the NavController.
 */
package com.evvelix.home.mlhome.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evvelix.home.mlhome.R

class AddLockRecordComboFragmentDirections {
  public data class ActionAddLockRecordComboFragmentToLockDetailFragment(
    public val lockGuidInFocus: String?,
    public val isNewMechLock: Boolean,
    public val isHistoryDeepLink: Boolean,
    public val isNewBluetoothLock: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.actionAddLockRecordComboFragmentToLockDetailFragment

    /**
     * A fresh Bundle is built on each read; a null lockGuidInFocus is stored as null under its
     * key.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isNewMechLock", this.isNewMechLock)
        result.putString("lockGuidInFocus", this.lockGuidInFocus)
        result.putBoolean("isHistoryDeepLink", this.isHistoryDeepLink)
        result.putBoolean("isNewBluetoothLock", this.isNewBluetoothLock)
        return result
      }
  }

  public companion object {
    /**
     * Defaults set isNewMechLock to true and the other two flags to false, so a call with only
     * lockGuidInFocus yields exactly those values.
     */
    public fun actionAddLockRecordComboFragmentToLockDetailFragment(
      lockGuidInFocus: String?,
      isNewMechLock: Boolean = true,
      isHistoryDeepLink: Boolean = false,
      isNewBluetoothLock: Boolean = false
    ): NavDirections =
        ActionAddLockRecordComboFragmentToLockDetailFragment(lockGuidInFocus, isNewMechLock,
        isHistoryDeepLink, isNewBluetoothLock)
  }
}
