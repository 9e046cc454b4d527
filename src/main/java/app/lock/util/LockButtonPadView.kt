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
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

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
            if (isShackleOnly(lock)) pad.bindSecondaryClick(lock) else pad.bindAllClicks(lock)
            applyStatus(pad, lock, lock.deviceStatus.lockStatus, lock.deviceStatus.shackleStatus)

            val repo = repository.get() ?: return
            val updates = PublishSubject.create<Lock>()
            pad.observeLock(lock, updates)
            @Suppress("UNCHECKED_CAST")
            val stored = repo.lockDao.observeLockById(lock.lockGUID) as Flowable<Lock>
            pad.viewDisposables.add(
                stored.toObservable().subscribe({ updates.onNext(it) }, { updates.onError(it) })
            )
        }

        /**
         * Shows each update from [subscriber] that changes the lock or shackle status, on the
         * main thread.
         */
        @JvmStatic
        fun observeLock(pad: LockButtonPadView, lock: Lock, subscriber: PublishSubject<Lock>) {
            var lockStatus = lock.deviceStatus.lockStatus
            var shackleStatus = lock.deviceStatus.shackleStatus
            pad.stateObserverDisposable?.dispose()
            pad.stateObserverDisposable = subscriber
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { it.printStackTrace() },
                    onNext = { updated ->
                        if (updated.deviceStatus.lockStatus != lockStatus) {
                            lockStatus = updated.deviceStatus.lockStatus
                            pad.updateLockStatus(updated, lockStatus)
                        }
                        if (updated.deviceStatus.shackleStatus != shackleStatus) {
                            shackleStatus = updated.deviceStatus.shackleStatus
                            pad.updateShackleStatus(updated, shackleStatus)
                        }
                        pad.onLockChanged(updated)
                    }
                )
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
            when {
                hasShackle(lock) -> {
                    lockStatus?.let { pad.updatePrimaryStatus(lock, it) }
                    shackleStatus?.let { pad.updateSecondaryStatus(lock, it) }
                }
                isShackleOnly(lock) -> shackleStatus?.let { pad.updateSecondaryStatus(lock, it) }
                else -> lockStatus?.let { pad.updateSingleStatus(lock, it) }
            }
        }

        /** Shows the lock's stored statuses again. */
        @JvmStatic
        fun refreshLock(pad: LockButtonPadView, lock: Lock) =
            applyStatus(pad, lock, lock.deviceStatus.lockStatus, lock.deviceStatus.shackleStatus)

        /** The lock or shackle has relocked: its countdown stops and its ring is hidden. */
        @JvmStatic
        fun showLockedProgress(pad: LockButtonPadView, lock: Lock, button: UnlockButton, bar: CircularProgressBar) {
            (bar.tag as? Disposable)?.dispose()
            bar.tag = null
            bar.progress = 0f
            bar.visibility = View.INVISIBLE
            button.key_icon.visibility = View.VISIBLE
        }

        /** A command is on its way to the lock: the spinner replaces the key icon. */
        @JvmStatic
        fun showWorkingProgress(pad: LockButtonPadView, progress: ProgressBar, button: UnlockButton) {
            progress.visibility = View.VISIBLE
            button.key_icon.visibility = View.INVISIBLE
        }

        /** The command has ended: the key icon is back and the spinner hidden. */
        @JvmStatic
        fun hideWorkingProgress(progress: ProgressBar, button: UnlockButton) {
            progress.visibility = View.INVISIBLE
            button.key_icon.visibility = View.VISIBLE
        }

        /**
         * Counts the seconds until the lock (or, with [isShackle], the shackle) relocks: the
         * ring empties second by second and the matching countdown text shows the seconds left.
         * The count starts from the lock's reported countdown, or from its relock time.
         */
        @JvmStatic
        fun bindProgress(pad: LockButtonPadView, lock: Lock, button: UnlockButton, bar: CircularProgressBar, isShackle: Boolean) {
            (bar.tag as? Disposable)?.dispose()
            val relockTime = lock.deviceInfo.relockTime
            val reported = if (isShackle) lock.deviceStatus.shackleRelockTimeCountdown else lock.deviceStatus.relockTimeCountdown
            val seconds = reported?.takeIf { it > 0 } ?: relockTime
            val callback = when {
                isShackle && hasShackle(lock) -> TimeTextCallback { pad.setSecondaryTimeText(it) }
                isShackle -> TimeTextCallback { pad.setSingleShackleTimeText(it) }
                hasShackle(lock) -> TimeTextCallback { pad.setPrimaryTimeText(it) }
                else -> TimeTextCallback { pad.setSingleTimeText(it) }
            }
            bar.max = maxOf(relockTime, seconds).toFloat()
            bar.progress = seconds.toFloat()
            bar.visibility = View.VISIBLE
            pad.setTimeText(seconds, callback)

            val countdown = Observable.interval(1, TimeUnit.SECONDS)
                .take(seconds.toLong())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { it.printStackTrace() },
                    onNext = { tick ->
                        val left = seconds - tick.toInt() - 1
                        bar.progress = left.toFloat()
                        pad.setTimeText(left, callback)
                    },
                    onComplete = {
                        bar.visibility = View.INVISIBLE
                        bar.tag = null
                    }
                )
            bar.tag = countdown
            pad.viewDisposables.add(countdown)
        }

        /** Hands the seconds left, as text, to the callback's text view. */
        @JvmStatic
        fun setTimeText(pad: LockButtonPadView, time: Int, callback: TimeTextCallback) =
            callback.onTimeText(time.toString())

        /**
         * The lock's relock time as text: "30 sec" when [abbreviated], else the sentence read
         * out for accessibility ("The lock locks again 30 sec after it is opened.").
         */
        @JvmStatic
        fun getLockTimeText(lock: Lock, abbreviated: Boolean): String {
            val resources = MLHomeApp.getInstance().resources
            val time = "${lock.deviceInfo.relockTime} ${resources.getString(R.string.seconds)}"
            return if (abbreviated) time
            else resources.getString(R.string.settings_relock_delay_explain_label, time)
        }

        private fun hasShackle(lock: Lock): Boolean =
            LockUtils.hasFeature(lock, LockFeature.HAS_REMOVABLE_SHACKLE) && !isShackleOnly(lock)

        /** A guest who may remove the shackle but not open the lock itself. */
        private fun isShackleOnly(lock: Lock): Boolean =
            lock.guestPermissions?.bluetoothUnlockPrimary == false &&
                lock.guestPermissions?.canRemoveShackle == true
    }
}
