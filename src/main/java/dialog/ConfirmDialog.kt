package dialog

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import app.dialog.callbacks.DismissClickListener
import app.dialog.callbacks.EditTextConfirmListener
import com.evvelix.home.mlhome.R

/**
 * Asks the user to type "OK" before the account is deleted. A match runs [onConfirmed]; anything else marks the
 * text and shows the message (EditTextConfirmListener), in the dialog that comes back after that listener closed it.
 */
class ConfirmDialog(context: Context, @JvmField val onConfirmed: () -> Unit) : AlertDialog(context) {

    private val input = EditText(context)

    init {
        setTitle(R.string.label_deleteAccountButton)
        setMessage(context.getString(R.string.edit_text_confirm_mismatch))
        input.hint = context.getString(R.string.ok)
        setView(input)
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), EditTextConfirmListener(input, this))
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel)) { dialog, which ->
            showError(false)
            DismissClickListener().onClick(dialog, which)
        }
        // A mismatch marks the text and sets the message before it closes the dialog: the dialog comes back
        // with them, so the user sees why nothing was deleted and may type again or cancel.
        setOnDismissListener { if (input.error != null) show() }
        // Typing again clears the mark.
        input.doAfterTextChanged { showError(false) }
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
