package app.lock.listeners

import android.view.View
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.view.LockActiveButtonPad

/**
 * The relock button of an unlocked deadbolt: asks the pad's click handler to lock it again. A lock
 * without a KMS id, or a pad whose handler is gone, ignores the tap.
 */
class RelockClickListener(private val lock: Lock, private val pad: LockActiveButtonPad) : View.OnClickListener {
    override fun onClick(view: View) {
        val kmsId = lock.kmsId ?: return
        pad.clickHandler.get()?.relockAction(kmsId)
    }
}
