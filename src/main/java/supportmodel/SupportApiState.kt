package supportmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * What the failed-activation modal shows and does: isVisible keeps it on screen (it is closed by
 * setting it false), onContactSupport and onClose run when the user picks one of its two buttons.
 */
class SupportApiState {
    var isVisible: MutableState<Boolean> = mutableStateOf(false)
    var onContactSupport: () -> Unit = {}
    var onClose: () -> Unit = {}
}
