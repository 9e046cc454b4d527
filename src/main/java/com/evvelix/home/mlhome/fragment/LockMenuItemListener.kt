/*
 * Handles the popup menu for one lock on the detail screen: renaming, deleting, toggling locker
 * mode and temporary codes. Each choice works through the fragment's view model or screens, and
 * every click is reported as handled.
 */
package com.evvelix.home.mlhome.fragment

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.navigation.Navigation
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.enums.BleUnlockType
import com.evvelix.home.mlhome.dialog.TempCodeDialog
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import com.evvelix.home.mlhome.data.model.Lock
import app.dialog.callbacks.DeleteLockDialog

class LockMenuItemListener(
  private val fragment: LockDetailFragment,
  private val lock: Lock
) : PopupMenu.OnMenuItemClickListener {
  override fun onMenuItemClick(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.buttonRename -> {
        // The focus id and edit context are set before navigating, so the name editor knows which
        // lock it is editing.
        fragment.locksViewModel.setIdInFocus(lock.lockGUID, LocksViewModel.EditContext.LOCK_DETAIL)
        try {
          Navigation.findNavController(fragment.requireView())
            .navigate(R.id.action_lockDetailFragment_to_editLockNameFragment)
        } catch (_: Exception) {}
      }
      R.id.buttonDelete -> {
        // Only the confirmed delete is acted on; the other callbacks do nothing.
        val deleteListener = object : LockListItemClickHandler {
          override fun deleteLockAction(lockGuid: String?) {
            // A null guid returns without deleting anything.
            fragment.locksViewModel.deleteLock(lockGuid ?: return)
          }
          override fun unlockPrimaryAction(kmsId: String?) {}
          override fun unlockShackleAction(kmsId: String?) {}
          override fun relockAction(kmsId: String?) {}
          override fun renameLockAction(lockGuid: String?) {}
          override fun removeSelfAction(lockGuid: String?) {}
          override fun goToDetailAction(lockGuid: String) {}
          override fun firmwareUpdateAction(kmsId: String?) {}
          override fun requestTempCodeAction(lock: Lock) {}
        }
        DeleteLockDialog(fragment.requireContext(), lock, deleteListener).open(false)
      }
      R.id.buttonLockerMode -> {
        val unlockController = fragment.locksViewModel.bleUnlockController
        
        // Disabled switches to Passive; any other mode switches back to Disabled.
        val newMode = if (lock.bleUnlockMode == BleUnlockType.Disabled) {
          BleUnlockType.Passive
        } else {
          BleUnlockType.Disabled
        }
        unlockController.setUnlockMode(lock, newMode)
      }
      R.id.buttonTempCode -> {
        if (LockDetailFragment.isTempCodeAllowed(lock)) {
          fragment.locksViewModel.prepareTempCode(lock.lockGUID)
          val dialog = TempCodeDialog.newInstance(lock)
          // The callback's argument is ignored and the dialog's selected code is read instead; if
          // that code is null, only the lock refresh happens.
          dialog.onCodeSelected = { _ ->
            fragment.refreshLock()
            dialog.selectedCode?.let { code ->
              fragment.sendTempCode(lock, code)
            }
          }
          // Without an attached activity the dialog is never shown, even though the code was
          // already prepared.
          fragment.activity?.let { activity ->
            dialog.show(activity.supportFragmentManager, "lockDetailTempDialogTag")
          }
        } else {
          // When a temp code is not allowed for this lock, the lock's info is shown instead.
          fragment.showLockInfo(lock)
        }
      }
    }
    // This is true even for ids not listed here, so every click is consumed.
    return true
  }
}
