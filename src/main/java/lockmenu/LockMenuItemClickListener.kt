package lockmenu

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.navigation.findNavController
import app.dialog.callbacks.DeleteLockDialog
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.fragment.LocksFragmentDirections
import com.evvelix.home.mlhome.view.LockItemCard

/**
 * The "more" menu of a lock card on the locks screen. Each item is handed to the card's click
 * handler for the lock the menu was built for; nothing happens once that handler is gone.
 */
class LockMenuItemClickListener(
    private val card: LockItemCard,
    private val lock: Lock
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val handler = card.clickHandler.get()
        when (item.itemId) {
            R.id.buttonRename -> handler?.renameLockAction(lock.lockGUID)
            // An owner deletes the lock from the account once the delete dialog is confirmed; a guest only leaves it.
            R.id.buttonDelete ->
                if (lock.isOwner == true) handler?.let { DeleteLockDialog(card.context, lock, it).open(false) }
                else handler?.removeSelfAction(lock.lockGUID)
            R.id.buttonTempCode -> handler?.requestTempCodeAction(lock)
            // Bluetooth unlock is switched on and off on the lock's Bluetooth settings screen.
            R.id.buttonLockerMode -> card.findNavController().navigate(
                LocksFragmentDirections.actionLocksFragmentToLockBTSettingsFragment(1, lock.lockGUID)
            )
            else -> return false
        }
        return true
    }
}
