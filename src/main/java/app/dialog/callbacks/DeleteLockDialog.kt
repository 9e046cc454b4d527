package app.dialog.callbacks

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.fragment.LockListItemClickHandler

/**
 * Asks the owner to type "OK" before a lock is deleted. A match hands the lock to the presenter's
 * delete action; anything else marks the text and shows the mismatch message (DeleteLockConfirmListener), in
 * the dialog that comes back after that listener closed it.
 */
class DeleteLockDialog(
    context: Context,
    @JvmField val lock: Lock,
    @JvmField val presenter: LockListItemClickHandler
) : AlertDialog(context) {

    private val input = EditText(context)

    init {
        setTitle(R.string.menu_remove_lock)
        setMessage(context.getString(R.string.delete_lock_confirm_mismatch))
        input.hint = context.getString(R.string.ok)
        setView(input)
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), DeleteLockConfirmListener(input, this))
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel)) { dialog, which ->
            showError(false)
            DismissClickListener().onClick(dialog, which)
        }
        // A mismatch marks the text and sets the message before it closes the dialog: the dialog comes back
        // with them, so the owner sees why nothing was deleted and may type again or cancel.
        setOnDismissListener { if (input.error != null) show() }
        // Typing again clears the mark.
        input.doAfterTextChanged { showError(false) }
    }

    /** Marks the typed text as wrong, or clears that mark. */
    fun showError(show: Boolean) {
        input.error = if (show) context.getString(R.string.delete_lock_confirm_mismatch) else null
    }

    /** Shows the dialog, with the error mark set as given. */
    fun open(showError: Boolean) {
        showError(showError)
        show()
    }
}
