package app.lock.util

import android.view.View
import android.widget.ProgressBar
import app.lock.query.LockRepository
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.enums.LockStatus
import com.evvelix.home.mlhome.data.model.enums.ShackleStatus
import com.evvelix.home.mlhome.view.UnlockButton
import com.evvelix.home.mlhome.view.animation.CircularProgressBar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference

/**
 * The lock detail screen's button pad: unlock buttons for one lock (a single pair, or a primary
 * and a shackle pair), their relock countdowns and working spinners. The pad draws each status;
 * LockViewHelper holds the shared steps (following the stored lock, dispatching statuses,
 * running countdowns).
 */
interface LockButtonPadView {

    /** The subscription that hands the bound lock's stored updates to the pad. */
    var stateObserverDisposable: Disposable?

    /** Button clicks and running countdowns, cleared whenever the pad is bound again. */
    var viewDisposables: CompositeDisposable

    /** True while Bluetooth unlock is turned off for the bound lock. */
    var disabled: Boolean

    fun updateSingleStatus(lock: Lock, lockStatus: LockStatus)

    fun updatePrimaryStatus(lock: Lock, lockStatus: LockStatus)

    fun updateSecondaryStatus(lock: Lock, shackleStatus: ShackleStatus)

    fun updateLockStatus(lock: Lock, lockStatus: LockStatus)

    fun updateShackleStatus(lock: Lock, status: ShackleStatus)

    fun bindAllClicks(lock: Lock)

    fun bindSecondaryClick(lock: Lock)

    fun refreshLock(lock: Lock)

    fun observeLock(lock: Lock, subscriber: PublishSubject<Lock>)

    fun setTimeText(time: Int, callback: TimeTextCallback)

    fun setLockEnabled(enabled: Boolean)

    fun onLockChanged(lock: Lock)

    fun setPrimaryTimeText(textValue: String)

    fun setSecondaryTimeText(textValue: String)

    fun setSingleTimeText(textValue: String)

    fun setSingleShackleTimeText(textValue: String)

    /** Receives a countdown text for the one text view it was made for. */
    fun interface TimeTextCallback {
        fun onTimeText(text: String)
    }

    object LockViewHelper {

        /**
         * Binds the pad's buttons for the lock, shows the lock's stored state, then feeds every
         * stored update of the lock (from the repository's locks table) to the pad. The
         * repository is held weakly; once it is gone nothing is followed.
         */
        @JvmStatic
        fun bindLock(pad: LockButtonPadView, lock: Lock, repository: WeakReference<LockRepository>) {
            pad.stateObserverDisposable?.dispose()
            pad.viewDisposables.clear()
            if (LockViewSteps.isShackleOnly(lock)) pad.bindSecondaryClick(lock) else pad.bindAllClicks(lock)
            applyStatus(pad, lock, lock.deviceStatus.lockStatus, lock.deviceStatus.shackleStatus)

            val repo = repository.get() ?: return
            val updates = PublishSubject.create<Lock>()
            pad.observeLock(lock, updates)
            pad.viewDisposables.add(
                LockViewSteps.storedLock(repo, lock).subscribe({ updates.onNext(it) }, { updates.onError(it) })
            )
        }

        /**
         * Shows each update from [subscriber] that changes the lock or shackle status, on the
         * main thread.
         */
        @JvmStatic
        fun observeLock(pad: LockButtonPadView, lock: Lock, subscriber: PublishSubject<Lock>) {
            pad.stateObserverDisposable?.dispose()
            pad.stateObserverDisposable = LockViewSteps.followStatuses(subscriber, lock,
                pad::updateLockStatus, pad::updateShackleStatus, pad::onLockChanged)
        }

        /**
         * Stores the given statuses on the lock and shows them: the primary and shackle buttons
         * of a lock with a removable shackle, the shackle buttons of a shackle-only guest, or the
         * single buttons of any other lock. A null status leaves that part as it is.
         */
        @JvmStatic
        fun applyStatus(pad: LockButtonPadView, lock: Lock, lockStatus: LockStatus?, shackleStatus: ShackleStatus?) {
            lockStatus?.let { lock.deviceStatus.lockStatus = it }
            shackleStatus?.let { lock.deviceStatus.shackleStatus = it }
            LockViewSteps.dispatchStatus(lock, lockStatus, shackleStatus,
                { pad.updatePrimaryStatus(lock, it) }, { pad.updateSecondaryStatus(lock, it) }, { pad.updateSingleStatus(lock, it) })
        }

        /** Shows the lock's stored statuses again. */
        @JvmStatic
        fun refreshLock(pad: LockButtonPadView, lock: Lock) =
            applyStatus(pad, lock, lock.deviceStatus.lockStatus, lock.deviceStatus.shackleStatus)

        /** The lock or shackle has relocked: its countdown stops and its ring is hidden. */
        @JvmStatic
        fun showLockedProgress(pad: LockButtonPadView, lock: Lock, button: UnlockButton, bar: CircularProgressBar) =
            LockViewSteps.stopCountdown(button, bar)

        /** A command is on its way to the lock: the spinner replaces the key icon. */
        @JvmStatic
        fun showWorkingProgress(pad: LockButtonPadView, progress: ProgressBar, button: UnlockButton) =
            LockViewSteps.showWorking(progress, button)

        /** The command has ended: the key icon is back and the spinner hidden. */
        @JvmStatic
        fun hideWorkingProgress(progress: ProgressBar, button: UnlockButton) = LockViewSteps.hideWorking(progress, button)

        /**
         * Counts the seconds until the lock (or, with [isShackle], the shackle) relocks, in the
         * ring and, through the pad's setTimeText, the matching countdown text
         * (LockViewSteps.startCountdown).
         */
        @JvmStatic
        fun bindProgress(pad: LockButtonPadView, lock: Lock, button: UnlockButton, bar: CircularProgressBar, isShackle: Boolean) {
            val callback = when (LockViewSteps.countdownText(lock, isShackle)) {
                LockViewSteps.CountdownText.SECONDARY -> TimeTextCallback { pad.setSecondaryTimeText(it) }
                LockViewSteps.CountdownText.SINGLE_SHACKLE -> TimeTextCallback { pad.setSingleShackleTimeText(it) }
                LockViewSteps.CountdownText.PRIMARY -> TimeTextCallback { pad.setPrimaryTimeText(it) }
                LockViewSteps.CountdownText.SINGLE -> TimeTextCallback { pad.setSingleTimeText(it) }
            }
            LockViewSteps.startCountdown(lock, bar, isShackle, pad.viewDisposables) { pad.setTimeText(it, callback) }
        }

        /** Hands the seconds left, as text, to the callback's text view. */
        @JvmStatic
        fun setTimeText(pad: LockButtonPadView, time: Int, callback: TimeTextCallback) =
            callback.onTimeText(time.toString())

        /**
         * The lock's relock time as text: "30 sec" when [abbreviated], else the sentence read
         * out for accessibility ("30 sec is the relock delay the lock keeps until it gets a new one.").
         */
        @JvmStatic
        fun getLockTimeText(lock: Lock, abbreviated: Boolean): String {
            val resources = MLHomeApp.getInstance().resources
            val time = "${lock.deviceInfo.relockTime} ${resources.getString(R.string.seconds)}"
            return if (abbreviated) time
            else resources.getString(R.string.settings_relock_delay_explain_label, time)
        }
    }
}
