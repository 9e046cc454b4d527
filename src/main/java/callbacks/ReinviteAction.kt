package callbacks

import com.evvelix.home.mlhome.dialog.ReinviteDialog

/**
 * Reinvite tap: sends the invitation again through the dialog's presenter, then closes the
 * dialog. Without a presenter or a guest nothing is sent, but the dialog still closes.
 */
class ReinviteAction(private val dialog: ReinviteDialog) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        val deviceUser = dialog.deviceUser
        if (deviceUser != null) {
            dialog.presenter?.doReInvite(deviceUser)
        }
        dialog.dialog?.dismiss()
    }
}
