package callbacks

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.evvelix.home.mlhome.dialog.RequestFeedbackDialog

/**
 * Touch listener on the feedback dialog's full-window container: a tap on the area around the
 * card cancels the dialog, which reports to the dialog's feedback listener like any cancel.
 */
class ValidationError(private val dialog: RequestFeedbackDialog) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            dialog.dialog?.cancel()
        }
        return true
    }
}
