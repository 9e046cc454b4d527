package app.lock.util

import android.content.Context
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
import java.util.concurrent.TimeUnit

/**
 * The steps the lock views share (the lock card's status view, the locks screen's button pad and the lock detail
 * screen's pad): following the stored lock, dispatching statuses to the right buttons, running relock countdowns
 * and the working spinners. Each view's interface keeps the member names its implementers use and calls these.
 */
object LockViewSteps {

    /** Which countdown text a count is shown in. */
    enum class CountdownText { PRIMARY, SECONDARY, SINGLE_SHACKLE, SINGLE }

    /** The lock as the repository's locks table stores it, each change of it. */
    @Suppress("UNCHECKED_CAST")
    fun storedLock(repository: LockRepository, lock: Lock): Observable<Lock> =
        (repository.lockDao.observeLockById(lock.lockGUID) as Flowable<Lock>).toObservable()

    /**
     * Follows [updates] on the main thread: a changed lock status goes to [onLock], a changed shackle status to
     * [onShackle] (each compared with the last one seen, starting from [lock]'s), and every update to [onEach].
     */
    fun followStatuses(
        updates: Observable<Lock>, lock: Lock,
        onLock: (Lock, LockStatus) -> Unit, onShackle: (Lock, ShackleStatus) -> Unit, onEach: (Lock) -> Unit = {}
    ): Disposable {
        var lockStatus = lock.deviceStatus.lockStatus
        var shackleStatus = lock.deviceStatus.shackleStatus
        return updates
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.printStackTrace() },
                onNext = { updated ->
                    if (updated.deviceStatus.lockStatus != lockStatus) {
                        lockStatus = updated.deviceStatus.lockStatus
                        onLock(updated, lockStatus)
                    }
                    if (updated.deviceStatus.shackleStatus != shackleStatus) {
                        shackleStatus = updated.deviceStatus.shackleStatus
                        onShackle(updated, shackleStatus)
                    }
                    onEach(updated)
                }
            )
    }

    /**
     * Shows the given statuses: the primary and shackle buttons of a lock with a removable shackle, the shackle
     * buttons of a shackle-only guest, or the single buttons of any other lock. A null status leaves that part.
     */
    fun dispatchStatus(
        lock: Lock, lockStatus: LockStatus?, shackleStatus: ShackleStatus?,
        primary: (LockStatus) -> Unit, shackle: (ShackleStatus) -> Unit, single: (LockStatus) -> Unit
    ) {
        when {
            hasShackle(lock) -> {
                lockStatus?.let(primary)
                shackleStatus?.let(shackle)
            }
            isShackleOnly(lock) -> shackleStatus?.let(shackle)
            else -> lockStatus?.let(single)
        }
    }

    /** The lock or shackle has relocked: its countdown stops and its ring is hidden. */
    fun stopCountdown(button: UnlockButton?, progress: CircularProgressBar) {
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

    /** The countdown text a count of the lock (or, with [isShackle], of the shackle) is shown in. */
    fun countdownText(lock: Lock, isShackle: Boolean): CountdownText = when {
        isShackle && hasShackle(lock) -> CountdownText.SECONDARY
        isShackle -> CountdownText.SINGLE_SHACKLE
        hasShackle(lock) -> CountdownText.PRIMARY
        else -> CountdownText.SINGLE
    }

    /**
     * Counts the seconds until the lock (or, with [isShackle], the shackle) relocks: the ring empties second by
     * second and [showSeconds] gets the seconds left. The count starts from the lock's reported countdown, or from
     * its relock time when none was reported. The running count is kept in [disposables].
     */
    fun startCountdown(
        lock: Lock, progress: CircularProgressBar, isShackle: Boolean,
        disposables: CompositeDisposable, showSeconds: (Int) -> Unit
    ) {
        (progress.tag as? Disposable)?.dispose()
        val relockTime = lock.deviceInfo.relockTime
        val reported = if (isShackle) lock.deviceStatus.shackleRelockTimeCountdown else lock.deviceStatus.relockTimeCountdown
        val seconds = reported?.takeIf { it > 0 } ?: relockTime
        progress.max = maxOf(relockTime, seconds).toFloat()
        progress.progress = seconds.toFloat()
        progress.visibility = View.VISIBLE
        showSeconds(seconds)

        val countdown = Observable.interval(1, TimeUnit.SECONDS)
            .take(seconds.toLong())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.printStackTrace() },
                onNext = { tick ->
                    val left = seconds - tick.toInt() - 1
                    progress.progress = left.toFloat()
                    showSeconds(left)
                },
                onComplete = {
                    progress.visibility = View.INVISIBLE
                    progress.tag = null
                }
            )
        progress.tag = countdown
        disposables.add(countdown)
    }

    /** The spoken form of an unlocked lock: "Your lock is unlocked" or, for the shackle, "Your shackle is unlocked". */
    fun unlockedAnnouncement(context: Context, isShackle: Boolean): String =
        context.getString(if (isShackle) R.string.your_shackle_is_unlocked else R.string.your_lock_is_unlocked)

    fun hasShackle(lock: Lock): Boolean =
        LockUtils.hasFeature(lock, LockFeature.HAS_REMOVABLE_SHACKLE) && !isShackleOnly(lock)

    /** A guest who may remove the shackle but not open the lock itself. */
    fun isShackleOnly(lock: Lock): Boolean =
        lock.guestPermissions?.bluetoothUnlockPrimary == false &&
            lock.guestPermissions?.canRemoveShackle == true
}
