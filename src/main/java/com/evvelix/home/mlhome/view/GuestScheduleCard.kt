/*
 * A card view that shows a guest's schedule in days, hours and end-date rows, hiding rows
 * according to ScheduleRules.Checks. VisibilityListener reads the guest's hide flags and emits one
 * Visibility value, and VisibilityHandler turns that value into row visibilities. The handler then
 * shows or hides the end row on its own and, when the row is shown, calls bindSchedule to fill it
 * in. View lookups go through findCachedView, which shares one id-to-view map across all of these.
 * ScheduleLoader, NoOp and ErrorLogger are small wrappers: a Callable around ScheduleUtils.load,
 * an empty action, and an error sink.
 */
package com.evvelix.home.mlhome.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.google.firebase.iid.FirebaseInstanceId
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.converters.DateTimeConverter
import com.evvelix.home.mlhome.fragment.EditAccountEmailFragment
import com.evvelix.home.mlhome.fragment.EditCodePermissionsFragment

import java.util.concurrent.Callable
import java.util.concurrent.ScheduledExecutorService

import o.DateUtils
import o.DateValue
import o.Emitter
import o.GuestInfo
import o.ScheduleRules
import o.ScheduleUtils
import o.StateSubscription
import o.Subscriber
import o.ZoneHelper

class GuestScheduleCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): CardView(context, attrs, defStyleAttr) {

    var stateDisposable: StateSubscription? = null

    /**
     * Created on the first lookup; it maps view ids to views found under this card, so repeated
     * binds skip searching the view tree.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * The end text's original colors, saved just before they are first replaced with red; it stays
     * null until a past end date has been shown.
     */
    private var endsTextColors: ColorStateList? = null

    /**
     * Which of the days and hours rows to show. ONLY_ENDS_VISIBLE hides both, and INVISIBLE hides
     * the whole card.
     */
    enum class Visibility {
        /**
         * Invisible
         */
        INVISIBLE,
        /**
         * Only days visible
         */
        ONLY_DAY_VISIBLE,
        /**
         * Only hours visible
         */
        ONLY_HOURS_VISIBLE,
        /**
         * Days and Hours visible
         */
        HOURS_AND_DAYS_VISIBLE,
        /**
         * Only Ends Visible
         */
        ONLY_ENDS_VISIBLE

    }

    /**
     * On a cache miss it looks the view up with findViewById and stores the result, so later calls
     * for the same id return the same view.
     */
    fun findCachedView(id: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view!!
    }

    fun bindSchedule(guest: GuestInfo) {
        val ends = guest.schedule?.ends
        // The end's local date and time are taken as being in the device's time zone
        val zonedEnds = if(guest.schedule == null || ends == null) null else with(DateValue.parse(ends)) {
            DateValue.of(DateUtils.of(toLocalDate(), toLocalDateTime().time), ZoneHelper.of(guest.deviceInfo.timeZone))
        }

        // A missing schedule or end gives a null here, so the row shows the "never" string.
        val formattedDate = if(zonedEnds == null) null else {
            DateTimeConverter.format(zonedEnds, MLHomeApp.instance)
        }

        (findCachedView(R.id.textViewEnds) as TextView).text = formattedDate ?: resources.getString(R.string.never)
        // Compares against the current time in the same device zone, so a past end date turns the
        // text red and swaps the check icon for the denied icon. A future or missing date restores
        // them.
        if((zonedEnds != null) && zonedEnds.isBefore(DateValue.of(DateUtils.now(), ZoneHelper.of(guest.deviceInfo.timeZone)))) {
            // Saved only once, before the first change to red, so later restores bring back the
            // layout's colors and not red.
            if (endsTextColors == null) {
                endsTextColors = (findCachedView(R.id.textViewEnds) as TextView).textColors
            }
            (findCachedView(R.id.textViewEnds) as TextView).setTextColor(Color.RED)
            (findCachedView(R.id.checkIconEnds) as ImageView).visibility = View.INVISIBLE
            (findCachedView(R.id.deniedIconEnds) as ImageView).visibility = View.VISIBLE
        } else {
            // Example: an end that had passed is bound red, then a future end is bound, and the
            // saved colors return. If the row was never red, the colors saved here are null and
            // the current color is kept.
            endsTextColors?.let { (findCachedView(R.id.textViewEnds) as TextView).setTextColor(it) }
            (findCachedView(R.id.checkIconEnds) as ImageView).visibility = View.VISIBLE
            (findCachedView(R.id.deniedIconEnds) as ImageView).visibility = View.INVISIBLE
        }
    }

    /**
     * The branches are tried in order, so the last one is reached only when days and hours are
     * both hidden. For example, days hidden, hours hidden and ends shown gives ONLY_ENDS_VISIBLE.
     * Each mix of the three flags matches one branch, so each subscribe emits one value.
     */
    internal class VisibilityListener<T>(private val card: GuestScheduleCard, private val guest: GuestInfo): Subscriber<GuestScheduleCard.Visibility> {
        override fun subscribe(emitter: Emitter<Visibility>) {
            with(ScheduleRules.Checks) {
                when {
                    isDaysHidden(guest) && isHoursHidden(guest) && isEndsHidden(guest) -> emitter.onNext(Visibility.INVISIBLE)
                    !isDaysHidden(guest) && !isHoursHidden(guest) -> emitter.onNext(Visibility.HOURS_AND_DAYS_VISIBLE)
                    // This is the only branch that also changes the card itself. It sets the same
                    // row states that VisibilityHandler applies for ONLY_HOURS_VISIBLE.
                    isDaysHidden(guest) && !isHoursHidden(guest) -> {
                        with(card) {
                            visibility = View.VISIBLE
                            (findCachedView(R.id.rowDays) as TableLayout).visibility = View.GONE
                            (findCachedView(R.id.rowHours) as TableLayout).visibility = View.VISIBLE
                            findCachedView(R.id.rowDivier).visibility = View.GONE
                        }
                        emitter.onNext(Visibility.ONLY_HOURS_VISIBLE)
                    }
                    !isDaysHidden(guest) && isHoursHidden(guest) -> {
                        emitter.onNext(Visibility.ONLY_DAY_VISIBLE)
                    }
                    !isEndsHidden(guest) -> {
                        emitter.onNext(Visibility.ONLY_ENDS_VISIBLE)
                    }
                }
            }
        }
    }

    /**
     * Applies an emitted value to the rows. A null value leaves the layout unchanged. Each half
     * runs in its own try, so an exception in the row switch does not stop the end row from being
     * updated.
     */
    internal class VisibilityHandler(private val card: GuestScheduleCard, private val guest: GuestInfo): (GuestScheduleCard.Visibility?) -> Unit {
        override fun invoke(visibility: Visibility?) {
            try {
                with(card) {
                    when (visibility) {
                        // Hides the whole card and leaves the inner rows as they were.
                        Visibility.INVISIBLE -> setVisibility(View.GONE)
                        Visibility.ONLY_ENDS_VISIBLE -> {
                            setVisibility(View.VISIBLE)
                            (findCachedView(R.id.rowDays) as TableLayout).visibility = View.GONE
                            (findCachedView(R.id.rowHours) as TableLayout).visibility = View.GONE
                            findCachedView(R.id.rowDivier).visibility = View.GONE
                        }
                        Visibility.ONLY_DAY_VISIBLE -> {
                            setVisibility(View.VISIBLE)
                            (findCachedView(R.id.rowDays) as TableLayout).visibility = View.VISIBLE
                            (findCachedView(R.id.rowHours) as TableLayout).visibility = View.GONE
                            findCachedView(R.id.rowDivier).visibility = View.GONE
                        }
                        Visibility.ONLY_HOURS_VISIBLE -> {
                            setVisibility(View.VISIBLE)
                            (findCachedView(R.id.rowDays) as TableLayout).visibility = View.GONE
                            (findCachedView(R.id.rowHours) as TableLayout).visibility = View.VISIBLE
                            findCachedView(R.id.rowDivier).visibility = View.GONE
                        }
                        Visibility.HOURS_AND_DAYS_VISIBLE -> {
                            setVisibility(View.VISIBLE)
                            (findCachedView(R.id.rowDays) as TableLayout).visibility = View.VISIBLE
                            (findCachedView(R.id.rowHours) as TableLayout).visibility = View.VISIBLE
                            findCachedView(R.id.rowDivier).visibility = View.VISIBLE
                        }
                        null -> { }
                    }
                }
            } catch (e: Exception) { }
            // Handled apart from the emitted value. The end date is formatted only when its row is
            // shown, and the second divider is shown or hidden with that row.
            try {
                if(ScheduleRules.Checks.isEndsHidden(guest)) {
                    (card.findCachedView(R.id.rowEnds) as TableLayout).visibility = View.GONE
                    card.findCachedView(R.id.rowDivier2).visibility = View.GONE
                } else {
                    (card.findCachedView(R.id.rowEnds) as TableLayout).visibility = View.VISIBLE
                    card.findCachedView(R.id.rowDivier2).visibility = View.VISIBLE
                    card.bindSchedule(guest)
                }
            } catch (e: Exception) {}
        }
    }

    /**
     * Runs ScheduleUtils.load with the captured arguments and returns its result. The account may
     * be null.
     */
    internal class ScheduleLoader(private val context: Context, private val executor: ScheduledExecutorService, private val instanceId: FirebaseInstanceId,
                                  private val permissions: EditCodePermissionsFragment.Permissions, private val account: EditAccountEmailFragment.Account?): Callable<Any?> {
        override fun call() = ScheduleUtils.load(context, executor, instanceId, permissions, account)
    }

    /**
     * An action that does nothing, for callers that require a completion callback.
     */
    internal object NoOp: () -> Unit {
        override fun invoke() = Unit
    }

    /**
     * Sends any throwable to MLHomeApp.logError.
     */
    internal object ErrorLogger: (Throwable) -> Unit {
        override fun invoke(th: Throwable) = MLHomeApp.logError(th)
    }

}
