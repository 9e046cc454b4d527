package support

import androidx.compose.runtime.Composer
import app.permission.ui.PermissionComponentsKt
import supportmodel.SupportApiState

/**
 * The support tool the add-lock screens are given (injected): it builds the modal that tells the user
 * a lock could not be activated and offers to contact support.
 */
class SupportTool {

    /**
     * The modal's content for a ComposeView: while state.isVisible holds, an alert dialog whose
     * confirm button closes it and runs onContactSupport, and whose dismiss (button or outside
     * tap) closes it and runs onClose.
     */
    fun SupportApi(state: SupportApiState): Function2<Composer, Int, Unit> = { composer, _ ->
        if (state.isVisible.value) {
            PermissionComponentsKt.PermissionAlertDialog(
                "Activation failed",
                "This lock could not be activated. Contact support for help.",
                "Close",
                "Contact support",
                {
                    state.isVisible.value = false
                    state.onClose()
                },
                {
                    state.isVisible.value = false
                    state.onContactSupport()
                },
                composer, 0, 0
            )
        }
    }
}
