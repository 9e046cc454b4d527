/*
 * Shows a lock's schedule status to users who are not its owner. update() sorts the schedule into
 * a ScheduleState paired with an open flag on the io scheduler. On the main thread it then picks
 * one of the companion's text renderers and sets the check or restricted icon. The only shared
 * state is disposables, which holds the current subscription: each update clears the earlier one,
 * and so does detaching from the window. Every renderer hides the frame if reading or formatting
 * the schedule throws, and a separate Payload class holds bytes, chunks and labels.
 */
package com.evvelix.home.mlhome.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.converters.DateTimeConverter
import app.lock.util.ScheduleKt
import com.evvelix.home.mlhome.data.model.Lock as LockStatus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.ZoneId
import java.time.ZonedDateTime

class ScheduleStatusIndicatorFrame @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Holds at most one live subscription, because update() clears the container before adding to
     * it; assigning a new container would leave the old subscription outside the clearing done on
     * detach.
     */
    var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Owners get no indicator at all. The clear still runs first, so a result still pending for an
     * earlier lock cannot show the frame again after it is set GONE.
     */
    fun update(lock: LockStatus) {
        disposables.clear()
        if(lock.isOwner == true) {
            visibility = View.GONE
            return
        }

        // Each call first clears any earlier subscription, then adds a new one. The
        // schedule is computed on the io scheduler, and views are touched only on the main thread.
        disposables.add(
            Observable.create<Pair<ScheduleState, Boolean>> { emitter ->
                val scheduleRestrictedByHour = ScheduleKt.isAlwaysEnabled(lock)
                // The when below is tested in order, so the flags matter only once the schedule
                // has started and is still upcoming. For example, a schedule that has not started
                // yields NOT_YET_STARTED with false, whatever both flags are.
                val scheduleRestrictedByDay = ScheduleKt.isAllDay(lock)
                val isStarted = ScheduleKt.hasStarted(lock)

                val scheduleState = when {
                    !isStarted -> {
                        //show not started message - ie. time and date
                        Pair(ScheduleState.NOT_YET_STARTED, false)
                    }
                    !ScheduleKt.isUpcoming(lock) -> {
                        //show has ended message - ie. time and date
                        Pair(ScheduleState.EXPIRED, false)
                    }
                    // Both flags true means no hour or day limit applies, so the frame is simply
                    // hidden and the true flag goes unused.
                    scheduleRestrictedByHour && scheduleRestrictedByDay -> {
                        //since lock schedule has NOT started or Expired, the lock is unrestricted safe to hide icons
                        Pair(ScheduleState.STARTED_UNRESTRICTED, true)
                    }
                    else -> {
                        // Only the first element of the pair is read, as the open state. A
                        // non-Boolean value throws here, and Observable.create passes that
                        // exception to onError, where it is logged and nothing is drawn.
                        val isOpen = ScheduleKt.getUnmetConditions(lock).first as Boolean

                        //when the schedule status could be safely determined exit, otherwise set the schedule information text
                        when {
                            scheduleRestrictedByHour && !scheduleRestrictedByDay -> {
                                Pair(ScheduleState.ONLY_HOURS_VISIBLE, isOpen)
                            }
                            !scheduleRestrictedByHour && scheduleRestrictedByDay -> {
                                //show restricted days
                                Pair(ScheduleState.ONLY_DAY_VISIBLE, isOpen)
                            }
                            !scheduleRestrictedByHour && !scheduleRestrictedByDay -> {
                                //show restricted hours and days of the week (based on open state)
                                Pair(ScheduleState.BOTH_VISIBLE, isOpen)
                            }
                            else -> {
                                //unexpected combination of schedule restrictions
                                Pair(ScheduleState.UNKNOWN, false)
                            }
                        }
                    }
                }

                // Exactly one state is emitted and onComplete is never called; the subscription
                // ends when the next update() or a detach clears it.
                if (scheduleState.first != ScheduleState.UNKNOWN) {
                    emitter.onNext(scheduleState)
                } else {
                    //report the unexpected state and pass it on as an error
                    Throwable("Unexpected Lock Schedule State").apply {
                        // The same Throwable is logged again by the subscriber's onError, first as
                        // a warning here and then as an error.
                        MLHomeApp.logWarning(this)
                        emitter.onError(this)
                    }
                }
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { MLHomeApp.logError(it) }, onNext = { schedule ->
                    when (schedule.first) {
                        // Only the frame's visibility changes; the icons keep whatever state an
                        // earlier update left them in.
                        ScheduleState.STARTED_UNRESTRICTED -> {
                            hide(this)
                        }
                        // Each visible state draws its text first and then the icons. If a
                        // renderer fails and sets the frame to GONE, updateIcons still runs and
                        // changes the icons inside the hidden frame.
                        ScheduleState.NOT_YET_STARTED -> {
                            showStarts(this, lock)
                            updateIcons(this, schedule.second)
                        }
                        ScheduleState.EXPIRED -> {
                            showEnded(this, lock)
                            updateIcons(this, schedule.second)
                        }
                        ScheduleState.ONLY_DAY_VISIBLE -> {
                            showDays(this, lock)
                            updateIcons(this, schedule.second)
                        }
                        ScheduleState.ONLY_HOURS_VISIBLE -> {
                            showHours(this, lock)
                            updateIcons(this, schedule.second)
                        }
                        ScheduleState.BOTH_VISIBLE -> {
                            showDaysAndHours(this, lock)
                            updateIcons(this, schedule.second)
                        }
                        else -> {
                        }
                    }

                })
        )

    }

    override fun onDetachedFromWindow() {
        // Cancels pending work so no callback touches the views after detach. clear(), unlike
        // dispose(), leaves the container usable, so update() can add to it after a reattach.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    //region icon
    private fun ScheduleStatusIndicatorFrame.updateIcons(
        frame: ScheduleStatusIndicatorFrame,
        lockIsOpen: Boolean
    ) {
        //show the check mark and hide the restrictions mark if the lock is open
        if (!lockIsOpen) {
            // Lookups go through the frame parameter, not the extension receiver, and run on every
            // call; a missing id makes the visibility assignment throw.
            frame.findViewById<ImageView>(R.id.iconGreenCheck).visibility = View.GONE
            frame.findViewById<ImageView>(R.id.iconRestricted).visibility =
                View.VISIBLE
        } else {
            frame.findViewById<ImageView>(R.id.iconGreenCheck).visibility = View.VISIBLE
            frame.findViewById<ImageView>(R.id.iconRestricted).visibility =
                View.GONE
        }

        //ensure that the icons container is visible after making an update
        frame.findViewById<FrameLayout>(R.id.iconContainer).visibility =
            View.VISIBLE
    }
    //endregion

    //region ScheduleState enums
    enum class ScheduleState {
        /**
         * Each value except UNKNOWN maps to one renderer in the subscriber; UNKNOWN is never
         * passed to onNext because it becomes an error first.
         */
        STARTED_UNRESTRICTED,
        NOT_YET_STARTED,
        EXPIRED,
        ONLY_DAY_VISIBLE,
        ONLY_HOURS_VISIBLE,
        BOTH_VISIBLE,
        UNKNOWN
    }
    //endregion

    companion object {
        /**
         * Sets the frame visible before trying, so a successful render needs no second visibility
         * change; any failure (null schedule or end, bad text, unknown zone id) is caught and
         * hides the frame.
         */
        private fun showEnded(frame: ScheduleStatusIndicatorFrame, lockStatus: LockStatus) {
            frame.visibility = View.VISIBLE

            try {
                // ZonedDateTime.parse expects ISO text with an offset or zone, and
                // withZoneSameInstant keeps the moment but shows it on the device's clock. An end
                // at 10:00 with offset +00:00 on a device in a +02:00 zone reads as 12:00.
                val dateTime = ZonedDateTime.parse(lockStatus.schedule!!.ends!!)
                    .withZoneSameInstant(ZoneId.of(lockStatus.deviceInfo.timeZone))
                val friendlyDate = DateTimeConverter.DateFormatUtils.formatShortDateTime(dateTime, frame.context)
                frame.findViewById<TextView>(R.id.textScheduleInfo).text =
                    "${frame.resources.getString(R.string.ended)} $friendlyDate"
            } catch (e: Exception) {
                MLHomeApp.logError(e)
                frame.visibility = View.GONE
            }
        }

        /**
         * Same steps as showEnded, but uses the start time and the starts label.
         */
        private fun showStarts(frame: ScheduleStatusIndicatorFrame, lockStatus: LockStatus) {
            frame.visibility = View.VISIBLE

            try {
                // A null schedule throws here and is caught below.
                val dateTime = ZonedDateTime.parse(lockStatus.schedule!!.starts)
                    .withZoneSameInstant(ZoneId.of(lockStatus.deviceInfo.timeZone))
                val friendlyDate = DateTimeConverter.DateFormatUtils.formatShortDateTime(
                    dateTime,
                    frame.context
                )
                frame.findViewById<TextView>(R.id.textScheduleInfo).text =
                    "${frame.resources.getString(R.string.starts)} $friendlyDate"
            } catch (e: Exception) {
                frame.visibility = View.GONE
                MLHomeApp.logError(e)
            }
        }

        /**
         * Used only for STARTED_UNRESTRICTED; owners are hidden directly in update().
         */
        private fun hide(frame: ScheduleStatusIndicatorFrame) {
            frame.visibility = View.GONE
        }

        //region show days/hours
        private fun showDays(frame: ScheduleStatusIndicatorFrame, lockStatus: LockStatus) {
            frame.visibility = View.VISIBLE

            try {
                val text = frame.findViewById<TextView>(R.id.textScheduleInfo)

                // The wording comes entirely from describeDays; a null schedule throws and hides
                // the frame.
                text.text = ScheduleKt.describeDays(lockStatus.schedule!!, frame.context)
            } catch (e: Exception) {
                MLHomeApp.logError(e)
                frame.visibility = View.GONE
            }
        }

        private fun showHours(frame: ScheduleStatusIndicatorFrame, lockStatus: LockStatus) {
            frame.visibility = View.VISIBLE

            try {
                val text = frame.findViewById<TextView>(R.id.textScheduleInfo)

                // Same as showDays but shows only the time range.
                text.text = ScheduleKt.describeTimeRange(lockStatus.schedule!!, frame.context)
            } catch (e: Exception) {
                MLHomeApp.logError(e)
                frame.visibility = View.GONE
            }
        }

        private fun showDaysAndHours(frame: ScheduleStatusIndicatorFrame, lockStatus: LockStatus) {
            frame.visibility = View.VISIBLE

            try {
                // Both descriptions are built before the TextView is touched, so if either throws,
                // the old text stays and the frame is hidden.
                val text = ScheduleKt.describeTimeRange(lockStatus.schedule!!, frame.context)
                val text2 = ScheduleKt.describeDays(lockStatus.schedule!!, frame.context)

                frame.findViewById<TextView>(R.id.textScheduleInfo).apply {
                    // The time range comes first and the days second, joined by a comma and a
                    // space.
                    this.text = "$text, $text2"
                }
            } catch (e: Exception) {
                MLHomeApp.logError(e)
                frame.visibility = View.GONE
            }
        }
        //endregion
    }

    //region payload

    class Payload {
        //region member variables
        var label: String? = null

        /**
         * raw byte array
         */
        var bytes: ByteArray? = null

        /**
         * size of [bytes] in bits
         */
        var bitLength: Int = 0

        /**
         * No code in this frame reads the Payload fields; they are filled only by the public
         * constructor.
         */
        var name: String? = null

        var chunks: List<ByteArray>? = null

        /**
         * Holds -1 when the public constructor is called without it, but 0 after the private
         * constructor, so callers cannot treat 0 and -1 as meaning the same thing.
         */
        var length: Int = 0

        var offset: Int = 0

        /**
         * Never set by either constructor; it stays null until assigned from outside.
         */
        var tag: Any? = null
        //endregion

        private constructor()

        /**
         * @param bytes raw byte array
         */
        @JvmOverloads constructor(bytes: ByteArray?, name: String?, chunks: List<ByteArray>?, label: String?, offset: Int = -1, length: Int = -1) {
            this.bytes = bytes
            // Derived once from the array given here: 16 bytes give 128 bits and a null array
            // gives 0. Later assigning bytes does not update this value.
            bitLength = if (bytes == null) 0 else bytes.size * 8
            this.name = name
            this.chunks = chunks
            this.label = label
            // Length and offset are stored as given, without any check against bytes or chunks.
            this.length = length
            this.offset = offset
        }
    }

    //endregion
}
