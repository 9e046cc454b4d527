package tasks

import android.view.View
import app.ui.binding.OnBoardingWakeLockBinding
import com.evvelix.home.mlhome.dialog.OnBoardingWakeLockDialog

/**
 * Posted by the wake-up dialog once the lock indicator has been anchored to the guideline of the
 * lock's model: shows the indicator in its new place. [kind] 1 is the only kind the dialog posts.
 * Nothing happens once the dialog has lost its view.
 */
class PostedTask(
    private val kind: Int,
    private val dialog: OnBoardingWakeLockDialog,
    private val binding: OnBoardingWakeLockBinding
) : Runnable {
    override fun run() {
        if (dialog.view == null) return
        binding.indicatorFrame.visibility = View.VISIBLE
    }
}
