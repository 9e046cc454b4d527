package app.lock.listeners

import android.content.DialogInterface
import android.view.View
import androidx.navigation.Navigation
import com.evvelix.home.mlhome.R

/**
 * "Go to settings" in the Bluetooth-unlock-disabled dialog: opens the lock's Bluetooth settings
 * from the lock detail screen that holds the pad (either of its button pads).
 */
class UnlockConfirmListener(private val pad: View) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        Navigation.findNavController(pad).navigate(R.id.action_lockDetailFragment_to_lockBTSettingsFragment)
    }
}
