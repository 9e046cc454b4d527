package lockpad

import android.view.View
import android.widget.ProgressBar
import app.lock.query.LockRepository
import app.lock.util.LockViewSteps
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.enums.LockStatus
import com.evvelix.home.mlhome.data.model.enums.ShackleStatus
import com.evvelix.home.mlhome.view.UnlockButton
import com.evvelix.home.mlhome.view.animation.CircularProgressBar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * A button pad for one lock: a single unlock pair, or a primary and a shackle pair, with relock
 * countdowns, working spinners and a bootloader overlay. The pad draws each status; following the
 * stored lock, dispatching statuses and running countdowns are the defaults below.
 */
interface ButtonPadView {

    /** True while Bluetooth unlock is turned off for the bound lock. */
    var disabled: Boolean

    /** The subscription that follows the bound lock's stored state. */
    var stateObserverDisposable: Disposable?

    /** Button clicks and running countdowns, cleared whenever the pad is bound again. */
    var viewDisposables: CompositeDisposable

    fun updateSingleLockStatus(lk: Lock, lockStatus: LockStatus)

    fun updatePrimaryLockStatus(lk: Lock, lockStatus: LockStatus)

    fun updateShackleStatus(lk: Lock, shackleStatus: ShackleStatus)

    fun onLockStatusChanged(lk: Lock, lockStatus: LockStatus)

    fun onShackleStatusChanged(lk: Lock, shackleStatus: ShackleStatus)

    fun setupSingleLock(lk: Lock)

    fun setupDualLock(lk: Lock)

    fun onLockBound(lk: Lock)

    fun showBootloader(show: Boolean)

    fun setPrimaryTimeText(textValue: String)

    fun setSecondaryTimeText(textValue: String)

    fun setSingleShackleTimeText(textValue: String)

    fun setSingleTimeText(textValue: String)

    /**
     * Wires the pad's buttons for the lock (the shackle buttons alone for a guest who may only
     * remove the shackle), shows the lock's stored state, then follows the lock in the
     * repository's locks table. The repository is held weakly; once it is gone nothing is
     * followed.
     */
    fun observeLock(lk: Lock, reference: WeakReference<LockRepository>) {
        stateObserverDisposable?.dispose()
        viewDisposables.clear()
        if (LockViewSteps.isShackleOnly(lk)) setupDualLock(lk) else setupSingleLock(lk)
        onLockBound(lk)
        refresh(lk)

        val repository = reference.get() ?: return
        stateObserverDisposable = LockViewSteps.followStatuses(LockViewSteps.storedLock(repository, lk), lk,
            ::onLockStatusChanged, ::onShackleStatusChanged)
    }

    /** Shows the lock's stored statuses again. */
    fun refresh(lk: Lock) {
        updateStatus(lk, lk.deviceStatus.lockStatus, lk.deviceStatus.shackleStatus)
    }

    /**
     * Stores the given statuses on the lock and shows them: the bootloader overlay for a lock in
     * its bootloader, else the buttons LockViewSteps.dispatchStatus picks. A null status leaves
     * that part as it is.
     */
    fun updateStatus(lk: Lock, lockStatus: LockStatus?, shackleStatus: ShackleStatus?) {
        lockStatus?.let { lk.deviceStatus.lockStatus = it }
        shackleStatus?.let { lk.deviceStatus.shackleStatus = it }

        val isBootloader = lk.deviceStatus.lockStatus == LockStatus.BOOTLOADER
        showBootloader(isBootloader)
        if (isBootloader) {
            return
        }
        LockViewSteps.dispatchStatus(lk, lockStatus, shackleStatus,
            { updatePrimaryLockStatus(lk, it) }, { updateShackleStatus(lk, it) }, { updateSingleLockStatus(lk, it) })
    }

    /** The lock or shackle has relocked: its countdown stops and its ring is hidden. */
    fun stopCountdown(lk: Lock, button: UnlockButton?, progress: CircularProgressBar?) {
        LockViewSteps.stopCountdown(button, progress ?: return)
    }

    /** A command is on its way to the lock: the spinner replaces the key icon. */
    fun showWorking(progress: ProgressBar?, button: UnlockButton?) = LockViewSteps.showWorking(progress, button)

    /** The command has ended: the key icon is back and the spinner hidden. */
    fun hideWorking(progress: ProgressBar?, button: UnlockButton?) = LockViewSteps.hideWorking(progress, button)

    /**
     * Counts the seconds until the lock (or, with [isShackle], the shackle) relocks, in the ring
     * and the matching countdown text (LockViewSteps.startCountdown).
     */
    fun startCountdown(lk: Lock, button: UnlockButton?, progress: CircularProgressBar?, isShackle: Boolean) {
        val text = LockViewSteps.countdownText(lk, isShackle)
        LockViewSteps.startCountdown(lk, progress ?: return, isShackle, viewDisposables) { seconds ->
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
     * [open] (the shackle), "Your shackle is unlocked".
     */
    fun unlockedAnnouncement(lk: Lock, open: Boolean): String =
        LockViewSteps.unlockedAnnouncement((this as View).context, open)
}
