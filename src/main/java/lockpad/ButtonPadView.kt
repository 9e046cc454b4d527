package lockpad

import android.view.View
import android.widget.ProgressBar
import app.lock.query.LockRepository
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.enums.LockStatus
import com.evvelix.home.mlhome.data.model.enums.ShackleStatus
import com.evvelix.home.mlhome.view.UnlockButton
import com.evvelix.home.mlhome.view.animation.CircularProgressBar
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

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
        if (isShackleOnly(lk)) setupDualLock(lk) else setupSingleLock(lk)
        onLockBound(lk)
        refresh(lk)

        val repository = reference.get() ?: return
        var lockStatus = lk.deviceStatus.lockStatus
        var shackleStatus = lk.deviceStatus.shackleStatus
        @Suppress("UNCHECKED_CAST")
        val stored = repository.lockDao.observeLockById(lk.lockGUID) as Flowable<Lock>
        stateObserverDisposable = stored.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.printStackTrace() },
                onNext = { updated ->
                    if (updated.deviceStatus.lockStatus != lockStatus) {
                        lockStatus = updated.deviceStatus.lockStatus
                        onLockStatusChanged(updated, lockStatus)
                    }
                    if (updated.deviceStatus.shackleStatus != shackleStatus) {
                        shackleStatus = updated.deviceStatus.shackleStatus
                        onShackleStatusChanged(updated, shackleStatus)
                    }
                }
            )
    }

    /** Shows the lock's stored statuses again. */
    fun refresh(lk: Lock) {
        updateStatus(lk, lk.deviceStatus.lockStatus, lk.deviceStatus.shackleStatus)
    }

    /**
     * Stores the given statuses on the lock and shows them: the bootloader overlay for a lock in
     * its bootloader, else the primary and shackle buttons of a lock with a removable shackle,
     * the shackle buttons of a shackle-only guest, or the single buttons of any other lock. A null
     * status leaves that part as it is.
     */
    fun updateStatus(lk: Lock, lockStatus: LockStatus?, shackleStatus: ShackleStatus?) {
        lockStatus?.let { lk.deviceStatus.lockStatus = it }
        shackleStatus?.let { lk.deviceStatus.shackleStatus = it }

        val isBootloader = lk.deviceStatus.lockStatus == LockStatus.BOOTLOADER
        showBootloader(isBootloader)
        if (isBootloader) {
            return
        }
        when {
            hasShackle(lk) -> {
                lockStatus?.let { updatePrimaryLockStatus(lk, it) }
                shackleStatus?.let { updateShackleStatus(lk, it) }
            }
            isShackleOnly(lk) -> shackleStatus?.let { updateShackleStatus(lk, it) }
            else -> lockStatus?.let { updateSingleLockStatus(lk, it) }
        }
    }

    /** The lock or shackle has relocked: its countdown stops and its ring is hidden. */
    fun stopCountdown(lk: Lock, button: UnlockButton?, progress: CircularProgressBar?) {
        progress ?: return
        (progress.tag as? Disposable)?.dispose()
        progress.tag = null
        progress.progress = 0f
        progress.visibility = View.INVISIBLE
        button?.key_icon?.visibility = View.VISIBLE
    }

    /** A command is on its way to the lock: the spinner replaces the key icon. */
    fun showWorking(progress: ProgressBar?, button: UnlockButton?) {
        progress?.visibility = View.VISIBLE
        button?.key_icon?.visibility = View.INVISIBLE
    }

    /** The command has ended: the key icon is back and the spinner hidden. */
    fun hideWorking(progress: ProgressBar?, button: UnlockButton?) {
        progress?.visibility = View.INVISIBLE
        button?.key_icon?.visibility = View.VISIBLE
    }

    /**
     * Counts the seconds until the lock (or, with [isShackle], the shackle) relocks: the ring
     * empties second by second and the matching countdown text shows the seconds left. The count
     * starts from the lock's reported countdown, or from its relock time when none was reported.
     */
    fun startCountdown(lk: Lock, button: UnlockButton?, progress: CircularProgressBar?, isShackle: Boolean) {
        progress ?: return
        (progress.tag as? Disposable)?.dispose()
        val relockTime = lk.deviceInfo.relockTime
        val reported = if (isShackle) lk.deviceStatus.shackleRelockTimeCountdown else lk.deviceStatus.relockTimeCountdown
        val seconds = reported?.takeIf { it > 0 } ?: relockTime
        progress.max = maxOf(relockTime, seconds).toFloat()
        progress.progress = seconds.toFloat()
        progress.visibility = View.VISIBLE
        showTimeText(lk, isShackle, seconds)

        val countdown = Observable.interval(1, TimeUnit.SECONDS)
            .take(seconds.toLong())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.printStackTrace() },
                onNext = { tick ->
                    val left = seconds - tick.toInt() - 1
                    progress.progress = left.toFloat()
                    showTimeText(lk, isShackle, left)
                },
                onComplete = {
                    progress.visibility = View.INVISIBLE
                    progress.tag = null
                }
            )
        progress.tag = countdown
        viewDisposables.add(countdown)
    }

    /**
     * The spoken form of an unlocked lock, for accessibility: "Your lock is unlocked" or, with
     * [open] (the shackle), "Your shackle is unlocked".
     */
    fun unlockedAnnouncement(lk: Lock, open: Boolean): String =
        (this as View).context.getString(
            if (open) R.string.your_shackle_is_unlocked else R.string.your_lock_is_unlocked
        )

    private fun showTimeText(lk: Lock, isShackle: Boolean, seconds: Int) {
        val text = seconds.toString()
        when {
            isShackle && hasShackle(lk) -> setSecondaryTimeText(text)
            isShackle -> setSingleShackleTimeText(text)
            hasShackle(lk) -> setPrimaryTimeText(text)
            else -> setSingleTimeText(text)
        }
    }

    private fun hasShackle(lk: Lock): Boolean =
        app.lock.util.LockUtils.hasFeature(lk, app.lock.util.LockFeature.HAS_REMOVABLE_SHACKLE) && !isShackleOnly(lk)

    /** A guest who may remove the shackle but not open the lock itself. */
    private fun isShackleOnly(lk: Lock): Boolean =
        lk.guestPermissions?.bluetoothUnlockPrimary == false &&
            lk.guestPermissions?.canRemoveShackle == true
}
