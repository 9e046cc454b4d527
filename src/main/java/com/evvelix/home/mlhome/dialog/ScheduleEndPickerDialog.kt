/*
 * Bottom-sheet dialog for picking the end of a schedule, either with no end or with a date and
 * time shown in a date picker and two labels. onCreateView binds the layout. onViewCreated reads
 * the "lock" and "end_date" arguments and connects four clickable views to action objects that
 * receive this fragment. initDatePicker fills the picker from endDate or, when there is none, from
 * the start of the current hour. The working value is kept in selectedTime, which onPicked
 * replaces and currentValue reports to the time picker; binding is usable only between
 * onCreateView and onDestroyView.
 */
package com.evvelix.home.mlhome.dialog

import androidx.viewbinding.ViewBindings
import com.jakewharton.rxbinding3.view.clicks
import app.ui.binding.DialogScheduleEndPickerBinding

import app.dialog.callbacks.EndDateChangedListener
import app.dialog.callbacks.PickerClickListener
import app.dialog.callbacks.SchedulePickerHideAction
import app.dialog.callbacks.SchedulePickerShowAction
import app.dialog.callbacks.EndPickerConfirmAction
import app.dialog.callbacks.EndPickerDismissAction

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager

import com.evvelix.home.mlhome.data.model.Lock

import java.time.DayOfWeek
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ScheduleEndPickerDialog : BaseBottomSheetDialogFragment(), TimePickerDialog.PickerDelegate {

    /**
     * Set from the "lock" argument. Only initDatePicker reads it, and only when there is no end
     * date, so it must be set before that path runs.
     */
    lateinit var lock: Lock
    /**
     * The end date passed in through "end_date", or null when none was given. It decides whether
     * the date card or the options panel shows first.
     */
    var endDate: ZonedDateTime? = null
    /**
     * Non-null only while the view exists. Every method that uses it reads it with !!, so calling
     * any of them after onDestroyView throws.
     */
    var binding: DialogScheduleEndPickerBinding? = null
    /**
     * Receives the chosen end. When it is null at onViewCreated, the dialog dismisses itself.
     */
    @JvmField var onEndSelected: ((ZonedDateTime?) -> Unit)? = null

    /** The guest editor's name for [onEndSelected]. */
    var onDateSelected: ((ZonedDateTime?) -> Unit)? get() = onEndSelected; set(value) { onEndSelected = value }
    /**
     * The working end value. It starts from endDate, onPicked replaces it, and currentValue
     * reports it.
     */
    @JvmField var selectedTime: ZonedDateTime? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required child is looked up in turn, and missingId always holds the ID being
        // checked. When a lookup returns null, control falls through to the throw below with the
        // ID that failed. The last two lookups are only checked for presence and are not stored in
        // the binding.
        val view = inflater.inflate(2131492948, container, false)
        var missingId = 2131296539
        val buttonDone = ViewBindings.findChildViewById(view, 2131296539) as Button?
        if (buttonDone != null) {
            missingId = 2131296566
            val buttonNever = ViewBindings.findChildViewById(view, 2131296566) as TableRow?
            if (buttonNever != null) {
                missingId = 2131296570
                val buttonOnDate = ViewBindings.findChildViewById(view, 2131296570) as TableRow?
                if (buttonOnDate != null) {
                    missingId = 2131296651
                    val cardOptionsPanel = ViewBindings.findChildViewById(view, 2131296651) as ImageView?
                    if (cardOptionsPanel != null) {
                        missingId = 2131296653
                        val cardDateTimePicker = ViewBindings.findChildViewById(view, 2131296653) as ImageView?
                        if (cardDateTimePicker != null) {
                            missingId = 2131296706
                            val datePicker = ViewBindings.findChildViewById(view, 2131296706) as DatePicker?
                            if (datePicker != null) {
                                missingId = 2131297007
                                val mCancel = ViewBindings.findChildViewById(view, 2131297007) as Button?
                                if (mCancel != null) {
                                    missingId = 2131297139
                                    val tableDatePicker = ViewBindings.findChildViewById(view, 2131297139) as LinearLayout?
                                    if (tableDatePicker != null) {
                                        missingId = 2131297375
                                        val labelDay = ViewBindings.findChildViewById(view, 2131297375) as TextView?
                                        if (labelDay != null) {
                                            missingId = 2131297442
                                            val labelTime = ViewBindings.findChildViewById(view, 2131297442) as TextView?
                                            if (labelTime != null) {
                                                missingId = 2131297451
                                                if ((ViewBindings.findChildViewById(view, 2131297451) as TextView?) != null) {
                                                    missingId = 2131297457
                                                    if ((ViewBindings.findChildViewById(view, 2131297457) as TableLayout?) != null) {
                                                        // The same ConstraintLayout is passed as both the
                                                        // first and the last constructor argument.
                                                        val rootLayout = view as ConstraintLayout
                                                        binding = DialogScheduleEndPickerBinding(
                                                            rootLayout,
                                                            buttonDone,
                                                            buttonNever,
                                                            buttonOnDate,
                                                            cardOptionsPanel,
                                                            cardDateTimePicker,
                                                            datePicker,
                                                            mCancel,
                                                            tableDatePicker,
                                                            labelDay,
                                                            labelTime,
                                                            rootLayout
                                                        )
                                                        return rootLayout
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null; the resource name makes the error
        // identify the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so that the fragment does not keep destroyed views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var time: ZonedDateTime? = null
        // When the argument is missing, casting null to the non-null Lock type throws, and the
        // exception is caught here.
        try {
            lock = arguments?.getParcelable<Lock>("lock") as Lock
        } catch (e: Exception) {
            // The lock stays unset when the argument is missing
        }
        // Same pattern: a missing or mistyped "end_date" makes the cast throw, which leaves time
        // null.
        try {
            time = arguments?.getSerializable("end_date") as ZonedDateTime
        } catch (e: Exception) {
            // No end date was passed
        }

        // Both fields start from the passed value; selectedTime then changes as the user edits.
        endDate = time
        selectedTime = time
        // With no callback the dialog closes at once, but the setup below still runs on this call.
        if (onEndSelected == null) dialog?.dismiss()
        val binding = this.binding!!
        // Each click subscription is added to the base class's disposables. The hide and show
        // actions receive the binding as well as this fragment, while the confirm and dismiss
        // actions receive only the fragment.
        val hideAction = SchedulePickerHideAction(binding, this)
        disposables.add(
            binding.buttonNever.clicks().subscribe({ hideAction.invoke(it) }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
        )
        val showAction = SchedulePickerShowAction(binding, this)
        disposables.add(
            binding.buttonOnDate.clicks().subscribe({ showAction.invoke(it) }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
        )
        val confirmAction = EndPickerConfirmAction(this)
        disposables.add(
            binding.buttonDone.clicks().subscribe({ confirmAction.invoke(it) }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
        )
        val dismissAction = EndPickerDismissAction(this)
        disposables.add(
            binding.mCancel.clicks().subscribe({ dismissAction.invoke(it) }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
        )
        // A passed end date opens straight onto the date-and-time card. Otherwise the options
        // panel shows and the date table is hidden.
        if (endDate != null) {
            binding.cardOptionsPanel.visibility = View.INVISIBLE
            binding.cardDateTimePicker.visibility = View.VISIBLE
            initDatePicker()
        } else {
            binding.cardOptionsPanel.visibility = View.VISIBLE
            animateVisibility(false)
        }
    }

    /**
     * Shows the date table, resets selectedTime to endDate, and falls back to the start of the
     * current hour when there is no end date. Example: at 14:37:52, subtracting 37 minutes gives
     * 14:00:52, and subtracting 52 seconds then gives 14:00:00; any fraction of a second is kept.
     */
    fun initDatePicker() {
        animateVisibility(true)
        var dateTime = endDate
        selectedTime = dateTime
        // This is the only branch that reads lock. A null device time zone falls back to the
        // system default zone ID.
        if (dateTime == null) {
            // Start of the current hour in the lock's time zone
            val now = ZonedDateTime.now(ZoneId.of(lock.deviceInfo.timeZone ?: ZoneId.systemDefault().id))
            val withoutMinutes = now.minusMinutes(now.minute.toLong())
            dateTime = withoutMinutes.minusSeconds(withoutMinutes.second.toLong())
        }
        // After this line selectedTime equals dateTime, since it was either just set from endDate
        // or is filled here.
        if (selectedTime == null) selectedTime = dateTime
        updateDayLabel(dateTime)
        val binding = this.binding!!
        // DatePicker months are zero-based, so Month.ordinal is passed: March has ordinal 2. The
        // listener receives this fragment and the initial dateTime.
        binding.datePicker.init(
            dateTime.year,
            dateTime.month.ordinal,
            dateTime.dayOfMonth,
            EndDateChangedListener(
                this@ScheduleEndPickerDialog,
                dateTime
            )
        )
        selectedTime?.let { updateDayLabel(it) }
        // The time label also receives its click listener here.
        updateTimeLabel(dateTime)
    }

    /**
     * Maps the day of the week to a localized string resource; the null branch would give an empty
     * label.
     */
    fun updateDayLabel(dateTime: ZonedDateTime) {
        val binding = this.binding!!
        val dayOfWeek = when (dateTime.dayOfWeek) {
            DayOfWeek.MONDAY -> resources.getString(com.evvelix.home.mlhome.R.string.day_monday)
            DayOfWeek.TUESDAY -> resources.getString(com.evvelix.home.mlhome.R.string.day_tuesday)
            DayOfWeek.WEDNESDAY -> resources.getString(com.evvelix.home.mlhome.R.string.day_wednesday)
            DayOfWeek.THURSDAY -> resources.getString(com.evvelix.home.mlhome.R.string.day_thursday)
            DayOfWeek.FRIDAY -> resources.getString(com.evvelix.home.mlhome.R.string.day_friday)
            DayOfWeek.SATURDAY -> resources.getString(com.evvelix.home.mlhome.R.string.day_saturday)
            DayOfWeek.SUNDAY -> resources.getString(com.evvelix.home.mlhome.R.string.day_sunday)
            null -> ""
        }
        binding.labelDay.text = dayOfWeek
    }

    fun updateTimeLabel(dateTime: ZonedDateTime) {
        val binding = this.binding!!
        // The device's 24-hour setting picks the pattern. For example, 14:00 in a zone shown as
        // CET renders as "14:00 CET" with it and "2:00PM CET" without it.
        val pattern = when (DateFormat.is24HourFormat(requireContext()) == true) {
            true -> DateTimeFormatter.ofPattern("HH:mm z")
            else -> DateTimeFormatter.ofPattern("h:mma z")
        }
        val label = dateTime.format(pattern)
        binding.labelTime.run {
            text = label
            // The listener is replaced on every update, each time built with this fragment and 0.
            setOnClickListener(PickerClickListener(this@ScheduleEndPickerDialog, 0))
        }
    }

    /**
     * Slides the date table in or out over 500 ms, and tableDatePicker is the only target.
     * beginDelayedTransition has to run before the visibility change, so that the transition
     * records the old state and animates to the new one.
     */
    fun animateVisibility(show: Boolean) {
        val binding = this.binding!!
        val transition = androidx.transition.Slide().apply {
            duration = 500 // duration in milliseconds
        }

        binding.tableDatePicker?.let { transition.addTarget(it) }
        binding.rootLayout?.let { TransitionManager.beginDelayedTransition(it, transition) }

        binding.tableDatePicker?.visibility = if (show) View.VISIBLE else View.GONE
        binding.tableDatePicker?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Rebuilds the value from its own fields and zone. ZonedDateTime.of takes the one-based month
     * value, unlike the ordinal that the date picker uses. The pick mode is ignored, and the new
     * value updates the time label.
     */
    override fun onPicked(
        time: ZonedDateTime,
        mode: TimePickerDialog.PickType
    ) {
        val newTime = ZonedDateTime.of(
            time.year,
            time.month.value,
            time.dayOfMonth,
            time.hour,
            time.minute,
            time.second,
            time.nano,
            time.zone
        )
        selectedTime = newTime
        updateTimeLabel(newTime)
    }

    /**
     * Gives the value the time picker starts from. With no selection yet, it falls back to the
     * current time in the system default zone rather than the lock's zone.
     */
    override fun currentValue(): ZonedDateTime {
        return selectedTime ?: ZonedDateTime.now()
    }

    companion object {
        /** The Compose compiler's stability flag, which the decompiled callers read. */
        const val `$stable` = 0
    }
}
