package app.lock.listeners

import android.content.DialogInterface
import androidx.navigation.Navigation
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.view.LockActiveButtonPad

/**
 * "Go to settings" in the Bluetooth-unlock-disabled dialog: opens the lock's Bluetooth settings
 * from the lock detail screen that holds the pad.
 */
class UnlockConfirmListener(private val pad: LockActiveButtonPad) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        Navigation.findNavController(pad).navigate(R.id.action_lockDetailFragment_to_lockBTSettingsFragment)
    }
}
