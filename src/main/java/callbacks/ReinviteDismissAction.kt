package callbacks

import com.evvelix.home.mlhome.dialog.ReinviteDialog

/**
 * Later tap: closes the reinvite dialog without sending anything.
 */
class ReinviteDismissAction(private val dialog: ReinviteDialog) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        dialog.dialog?.dismiss()
    }
}
