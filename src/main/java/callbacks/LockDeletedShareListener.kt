package callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.evvelix.home.mlhome.dialog.ShowLockDeletedDialog

/**
 * Copies the deleted lock's share text (its name, codes and notes) to the clipboard, so the
 * owner can keep it.
 */
class LockDeletedShareListener(
    private val dialog: ShowLockDeletedDialog,
    private val shareText: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = dialog.context ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(shareText, shareText))
        Toast.makeText(context, android.R.string.copy, Toast.LENGTH_SHORT).show()
    }
}
