package com.evvelix.home.mlhome.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.evvelix.home.mlhome.R
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * A simple frame layout with working, pending and complete indicator views. Hiding all of them
 * is also controlled via this class.
 */
class UpdateStatusIndicatorFrame @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val indicatorComplete: View by lazy {
        findViewById<View>(R.id.indicator_complete)
    }

    val indicatorWorking: View by lazy {
        findViewById<View>(R.id.indicator_working)
    }

    val indicatorPending: View by lazy {
        findViewById<View>(R.id.indicator_pending)
    }

    private var updateSubscription: Disposable? = null

    /**
     * Final resting state: none of the three indicators shown.
     */
    fun hideIndicators() {
        indicatorComplete.visibility = View.GONE
        indicatorWorking.visibility = View.GONE
        indicatorPending.visibility = View.GONE
    }

    /**
     * Sets visibility on working, pending and complete.  The complete element will be shown
     * for 1 sec time limit
     */
    fun showCompletedTimed() {
        // Only the complete indicator is shown, then all are hidden one second later.
        indicatorWorking.visibility = View.GONE
        indicatorPending.visibility = View.GONE
        indicatorComplete.visibility = View.VISIBLE
        val unit = TimeUnit.SECONDS
        val scheduler: Scheduler = Schedulers.computation()
        val timer: Completable = Completable.timer(1L, unit, scheduler).subscribeOn(Schedulers.io())
        val completable: Completable = timer.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        // Runs hideIndicators once the one-second completable finishes.
        updateSubscription?.dispose()
        val observer = completable.subscribe { hideIndicators() }
        // Only the latest observer is kept. A timer from an earlier call is disposed above.
        updateSubscription = observer
    }

    override fun onDetachedFromWindow() {
        // Disposes the pending timer so hideIndicators does not run after the view leaves the
        // window.
        updateSubscription?.let { it.dispose() }
        super.onDetachedFromWindow()
    }

    companion object {

        const val DEFAULT_STATE = 0
    }

    /** The lock card's name for [showCompletedTimed]. */
    fun showComplete() = showCompletedTimed()

    /** An update waits for the lock (the lock detail's status consumer): the pending indicator. */
    fun showUpdateNeeded() {
        updateSubscription?.dispose()
        indicatorComplete.visibility = View.GONE
        indicatorWorking.visibility = View.GONE
        indicatorPending.visibility = View.VISIBLE
    }

    /** An update is running: the working indicator. */
    fun showUpdating() {
        updateSubscription?.dispose()
        indicatorComplete.visibility = View.GONE
        indicatorPending.visibility = View.GONE
        indicatorWorking.visibility = View.VISIBLE
    }

    /** An update has finished: the complete indicator for a second. */
    fun showUpdateComplete() = showCompletedTimed()

    /** No update: no indicator. */
    fun showUpToDate() = hideIndicators()
}
