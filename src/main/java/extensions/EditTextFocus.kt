package extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Focuses this field and then runs [showInput], which shows the field's own input view (the
 * arrow pad) in place of the soft keyboard. It runs once the focus change has been handled.
 */
fun EditText.focusAndShowCustomView(showInput: () -> Unit) {
    requestFocus()
    post { showInput() }
}

/**
 * Focuses this field and raises the soft keyboard for it once the focus change has been handled.
 */
fun EditText.focusAndShowKeyboard() {
    requestFocus()
    post {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
