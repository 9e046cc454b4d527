package callbacks

import android.content.Intent
import android.view.View
import com.evvelix.home.mlhome.dialog.ShowLockDeletedDialog

/**
 * Opens the system share sheet with the deleted lock's text. [kind] 0 is the only kind the
 * dialog builds.
 */
class LockDeletedIntentListener(
    private val kind: Int,
    private val dialog: ShowLockDeletedDialog,
    private val sendIntent: Intent
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.startActivity(Intent.createChooser(sendIntent, null))
    }
}
