package lockui

import android.view.View
import android.widget.ProgressBar
import app.lock.query.LockRepository
import app.lock.util.LockFeature
import app.lock.util.LockUtils
import app.lock.util.LockViewSteps
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.enums.LockStatus
import com.evvelix.home.mlhome.data.model.enums.ShackleStatus
import com.evvelix.home.mlhome.view.UnlockButton
import com.evvelix.home.mlhome.view.animation.CircularProgressBar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * A view that shows one lock's state: its unlock buttons (one, or a primary and a shackle pair),
 * the relock countdown rings and texts, the working spinners and the bootloader overlay.
 * The view draws each state; the shared steps (following the lock's stored state, dispatching a
 * status to the right buttons, running a countdown) are the defaults below.
 */
interface LockStatusView {

    /** True while Bluetooth unlock is turned off for the bound lock. */
    var disabled: Boolean

    /** The subscription that follows the bound lock's stored state. */
    var stateObserverDisposable: Disposable?

    /** Button clicks and running countdowns, cleared whenever the view is bound again. */
    var viewDisposables: CompositeDisposable

    fun setSingleLockStatus(lock: Lock, lockStatus: LockStatus)

    fun setPrimaryLockStatus(lock: Lock, lockStatus: LockStatus)

    fun setShackleStatus(lock: Lock, shackleStatus: ShackleStatus)

    fun bindUnlockButtons(lock: Lock)

    fun bindShackleButtons(lock: Lock)

    fun onLockStatusChanged(lock: Lock, lockStatus: LockStatus)

    fun onShackleStatusChanged(lock: Lock, shackleStatus: ShackleStatus)

    fun showBootloader(isLockBootloader: Boolean)

    fun setUpdateStatus(lock: Lock)

    fun setPrimaryTimeText(textValue: String)

    fun setSecondaryTimeText(textValue: String)

    fun setSingleShackleTimeText(textValue: String)

    fun setSingleTimeText(textValue: String)

    /**
     * Binds the buttons for the lock, shows its stored state, then follows the lock in the
     * repository's locks table: every stored change of the lock or shackle status is shown. The
     * repository is held weakly; once it is gone nothing is followed.
     */
    fun observeLockState(lock: Lock, ref: WeakReference<LockRepository>) {
        stateObserverDisposable?.dispose()
        viewDisposables.clear()
        if (LockViewSteps.isShackleOnly(lock)) {
            bindShackleButtons(lock)
        } else {
            bindUnlockButtons(lock)
        }
        updateState(lock, lock.deviceStatus.lockStatus, lock.deviceStatus.shackleStatus)

        val repository = ref.get() ?: return
        stateObserverDisposable = LockViewSteps.followStatuses(LockViewSteps.storedLock(repository, lock), lock,
            ::onLockStatusChanged, ::onShackleStatusChanged, ::setUpdateStatus)
    }

    /**
     * Stores the given statuses on the lock and shows them: the bootloader overlay for a lock in
     * its bootloader, else the buttons LockViewSteps.dispatchStatus picks. A null status leaves
     * that part as it is.
     */
    fun updateState(lock: Lock, lockStatus: LockStatus?, shackleStatus: ShackleStatus?) {
        lockStatus?.let { lock.deviceStatus.lockStatus = it }
        shackleStatus?.let { lock.deviceStatus.shackleStatus = it }

        val isBootloader = lock.deviceStatus.lockStatus == LockStatus.BOOTLOADER
        showBootloader(isBootloader)
        if (isBootloader) {
            return
        }
        LockViewSteps.dispatchStatus(lock, lockStatus, shackleStatus,
            { setPrimaryLockStatus(lock, it) }, { setShackleStatus(lock, it) }, { setSingleLockStatus(lock, it) })
    }

    /**
     * The lock or shackle has relocked: its countdown stops and its ring is hidden.
     */
    fun showLockedState(lock: Lock, button: UnlockButton, progress: CircularProgressBar) =
        LockViewSteps.stopCountdown(button, progress)

    /** A command is on its way to the lock: the spinner replaces the key icon. */
    fun showWorkingProgress(progress: ProgressBar, button: UnlockButton) = LockViewSteps.showWorking(progress, button)

    /** The command has ended: the key icon is back and the spinner hidden. */
    fun hideWorkingProgress(progress: ProgressBar, button: UnlockButton) = LockViewSteps.hideWorking(progress, button)

    /**
     * Counts the seconds until the lock (or, with [isShackle], the shackle) relocks, in the ring
     * and the matching countdown text (LockViewSteps.startCountdown).
     */
    fun startCountdown(lock: Lock, button: UnlockButton, progress: CircularProgressBar, isShackle: Boolean) {
        val text = LockViewSteps.countdownText(lock, isShackle)
        LockViewSteps.startCountdown(lock, progress, isShackle, viewDisposables) { seconds ->
            val value = seconds.toString()
            when (text) {
                LockViewSteps.CountdownText.SECONDARY -> setSecondaryTimeText(value)
                LockViewSteps.CountdownText.SINGLE_SHACKLE -> setSingleShackleTimeText(value)
                LockViewSteps.CountdownText.PRIMARY -> setPrimaryTimeText(value)
                LockViewSteps.CountdownText.SINGLE -> setSingleTimeText(value)
            }
        }
    }

    /**
     * The spoken form of an unlocked lock, for accessibility: "Your lock is unlocked" or, with
     * [isShackle], "Your shackle is unlocked".
     */
    fun buildTimeText(lock: Lock, isShackle: Boolean): String =
        LockViewSteps.unlockedAnnouncement((this as View).context, isShackle)

    /** How the shackle button comes to its active look. */
    enum class TransitionType {
        OPEN_TO_ACTIVE,
        INACTIVE_TO_ACTIVE,
        DEFAULT
    }

    companion object {
        /**
         * The shackle button's active background: the half-size (split) set beside a primary
         * button on a lock with a removable shackle, the full-size set when it stands alone.
         */
        @JvmStatic
        fun secondaryBackground(type: TransitionType, lock: Lock): Int {
            val split = LockUtils.hasFeature(lock, LockFeature.HAS_REMOVABLE_SHACKLE)
            return when (type) {
                TransitionType.OPEN_TO_ACTIVE ->
                    if (split) R.drawable.bg_unlock_primary_exposed else R.drawable.bg_unlock_exposed
                TransitionType.INACTIVE_TO_ACTIVE ->
                    if (split) R.drawable.bg_unlock_primary_unlocked_closed else R.drawable.bg_unlock_unlocked_closed
                TransitionType.DEFAULT ->
                    if (split) R.drawable.bg_unlock_primary_active else R.drawable.bg_unlock_active
            }
        }
    }
}
