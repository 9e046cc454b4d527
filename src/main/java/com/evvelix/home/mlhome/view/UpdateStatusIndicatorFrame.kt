package com.evvelix.home.mlhome.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.evvelix.home.mlhome.R
import java.util.concurrent.TimeUnit
import m6.u_2
import u6.f_2
import v6.g_2
import v6.j_2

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

    private var updateSubscription: f_2? = null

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
        val scheduler: u_2 = J6.a_2.b
        s6.b_2.b(unit, "unit is null")
        s6.b_2.b(scheduler, "scheduler is null")
        val timer: j_2 = v6.k_2(1L, unit, scheduler).d(J6.a_2.c)
        val completable: m6.b_2 = g_2(timer, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        // Runs hideIndicators once the one-second completable finishes.
        val observer = f_2 { hideIndicators() }
        completable.a(observer)
        // Only the latest observer is kept. A timer from an earlier call is not disposed here and
        // still hides the indicators when it fires.
        updateSubscription = observer
    }

    override fun onDetachedFromWindow() {
        // Disposes the pending timer so hideIndicators does not run after the view leaves the
        // window.
        updateSubscription?.let { r6.b_2.c(it) }
        super.onDetachedFromWindow()
    }

    companion object {

        const val DEFAULT_STATE = 0
    }
}
