package dialog

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.dialog.callbacks.DismissClickListener
import app.dialog.callbacks.EditTextConfirmListener
import com.evvelix.home.mlhome.R

/**
 * Asks the user to type "OK" before an action that cannot be undone. A match runs [onConfirmed];
 * anything else closes the dialog with the mismatch message (EditTextConfirmListener).
 */
class ConfirmDialog(context: Context, @JvmField val onConfirmed: () -> Unit) : AlertDialog(context) {

    private val input = EditText(context)

    init {
        setTitle(R.string.action_remove)
        input.hint = context.getString(R.string.ok)
        setView(input)
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), EditTextConfirmListener(input, this))
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), DismissClickListener())
    }

    /** Marks the typed text as wrong, or clears that mark. */
    fun showError(show: Boolean) {
        input.error = if (show) context.getString(R.string.edit_text_confirm_mismatch) else null
    }

    /** Shows the dialog, with the error mark set as given. */
    fun show(showError: Boolean) {
        showError(showError)
        show()
    }
}
