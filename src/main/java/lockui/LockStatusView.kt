package lockui

import android.view.View
import android.widget.ProgressBar
import app.lock.query.LockRepository
import app.lock.util.LockFeature
import app.lock.util.LockUtils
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
        if (isShackleOnly(lock)) {
            bindShackleButtons(lock)
        } else {
            bindUnlockButtons(lock)
        }
        updateState(lock, lock.deviceStatus.lockStatus, lock.deviceStatus.shackleStatus)

        val repository = ref.get() ?: return
        var lockStatus = lock.deviceStatus.lockStatus
        var shackleStatus = lock.deviceStatus.shackleStatus
        @Suppress("UNCHECKED_CAST")
        val stored = repository.lockDao.observeLockById(lock.lockGUID) as Flowable<Lock>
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
                    setUpdateStatus(updated)
                }
            )
    }

    /**
     * Stores the given statuses on the lock and shows them: the bootloader overlay for a lock in
     * its bootloader, else the primary and shackle buttons of a lock with a removable shackle, or
     * the single buttons of any other lock. A null status leaves that part as it is.
     */
    fun updateState(lock: Lock, lockStatus: LockStatus?, shackleStatus: ShackleStatus?) {
        lockStatus?.let { lock.deviceStatus.lockStatus = it }
        shackleStatus?.let { lock.deviceStatus.shackleStatus = it }

        val isBootloader = lock.deviceStatus.lockStatus == LockStatus.BOOTLOADER
        showBootloader(isBootloader)
        if (isBootloader) {
            return
        }
        if (hasShackle(lock)) {
            lockStatus?.let { setPrimaryLockStatus(lock, it) }
            shackleStatus?.let { setShackleStatus(lock, it) }
        } else if (isShackleOnly(lock)) {
            shackleStatus?.let { setShackleStatus(lock, it) }
        } else {
            lockStatus?.let { setSingleLockStatus(lock, it) }
        }
    }

    /**
     * The lock or shackle has relocked: its countdown stops and its ring is hidden.
     */
    fun showLockedState(lock: Lock, button: UnlockButton, progress: CircularProgressBar) {
        (progress.tag as? Disposable)?.dispose()
        progress.tag = null
        progress.progress = 0f
        progress.visibility = View.INVISIBLE
        button.key_icon.visibility = View.VISIBLE
    }

    /** A command is on its way to the lock: the spinner replaces the key icon. */
    fun showWorkingProgress(progress: ProgressBar, button: UnlockButton) {
        progress.visibility = View.VISIBLE
        button.key_icon.visibility = View.INVISIBLE
    }

    /** The command has ended: the key icon is back and the spinner hidden. */
    fun hideWorkingProgress(progress: ProgressBar, button: UnlockButton) {
        progress.visibility = View.INVISIBLE
        button.key_icon.visibility = View.VISIBLE
    }

    /**
     * Counts the seconds until the lock (or, with [isShackle], the shackle) relocks: the ring
     * empties second by second and the matching countdown text shows the seconds left. The count
     * starts from the lock's reported countdown, or from its relock time when none was reported.
     */
    fun startCountdown(lock: Lock, button: UnlockButton, progress: CircularProgressBar, isShackle: Boolean) {
        (progress.tag as? Disposable)?.dispose()
        val relockTime = lock.deviceInfo.relockTime
        val reported = if (isShackle) lock.deviceStatus.shackleRelockTimeCountdown else lock.deviceStatus.relockTimeCountdown
        val seconds = reported?.takeIf { it > 0 } ?: relockTime
        progress.max = maxOf(relockTime, seconds).toFloat()
        progress.progress = seconds.toFloat()
        progress.visibility = View.VISIBLE
        showTimeText(lock, isShackle, seconds)

        val countdown = Observable.interval(1, TimeUnit.SECONDS)
            .take(seconds.toLong())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.printStackTrace() },
                onNext = { tick ->
                    val left = seconds - tick.toInt() - 1
                    progress.progress = left.toFloat()
                    showTimeText(lock, isShackle, left)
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
     * [isShackle], "Your shackle is unlocked".
     */
    fun buildTimeText(lock: Lock, isShackle: Boolean): String =
        (this as View).context.getString(
            if (isShackle) R.string.your_shackle_is_unlocked else R.string.your_lock_is_unlocked
        )

    private fun showTimeText(lock: Lock, isShackle: Boolean, seconds: Int) {
        val text = seconds.toString()
        when {
            isShackle && hasShackle(lock) -> setSecondaryTimeText(text)
            isShackle -> setSingleShackleTimeText(text)
            hasShackle(lock) -> setPrimaryTimeText(text)
            else -> setSingleTimeText(text)
        }
    }

    private fun hasShackle(lock: Lock): Boolean =
        LockUtils.hasFeature(lock, LockFeature.HAS_REMOVABLE_SHACKLE) && !isShackleOnly(lock)

    /** A guest who may remove the shackle but not open the lock itself. */
    private fun isShackleOnly(lock: Lock): Boolean =
        lock.guestPermissions?.bluetoothUnlockPrimary == false &&
            lock.guestPermissions?.canRemoveShackle == true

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
