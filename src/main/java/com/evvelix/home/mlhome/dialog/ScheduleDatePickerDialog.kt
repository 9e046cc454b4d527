/*
 * Lets the user choose a date on a bottom sheet and hands the final ZonedDateTime to the
 * onDateSelected callback. The start date comes from the arguments and seeds selectedDate, which
 * only onPicked, the TimePickerDialog.PickerDelegate call, replaces. The date listener's call,
 * updateSelectedDate, refreshes the weekday and time labels only. onResume, not onViewCreated,
 * wires Done and Cancel and initialises the picker, so both are set again on every resume. The
 * companion holds hour strings in 24-hour and 12-hour form, matched by index.
 */
package com.evvelix.home.mlhome.dialog

import com.jakewharton.rxbinding3.view.clicks
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.ScheduleDatePickerBinding
import app.dialog.callbacks.ScheduleDateChangedListener
import app.dialog.callbacks.DialogClickListener as SelectedTimeClickListener
import com.evvelix.home.mlhome.R
import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import androidx.viewbinding.ViewBindings

class ScheduleDatePickerDialog :
  BaseBottomSheetDialogFragment(), TimePickerDialog.PickerDelegate {

    /**
     * Receives the chosen date when Done is tapped; if it is still null when the view is created,
     * the sheet dismisses itself.
     */
    var onDateSelected: ((ZonedDateTime) -> Unit)? = null

    /**
     * Set once from the arguments; it drives the picker and the weekday label, and selectedDate
     * starts equal to it.
     */
    lateinit var startDate: ZonedDateTime

    /**
     * The value Done delivers; it starts as startDate and changes only in onPicked.
     */
    lateinit var selectedDate: ZonedDateTime

    private var binding: ScheduleDatePickerBinding? = null

    override fun onPicked(time: ZonedDateTime, result: TimePickerDialog.PickType) {
        // Copies every field of time, zone included, into a new equal value, so the picked date
        // and time replace selectedDate whole.
        selectedDate = ZonedDateTime.of(
            time.year, time.month.value, time.dayOfMonth, time.hour,
            time.minute, time.second, time.nano, time.zone
        )
        showSelectedDate(selectedDate)
    }

    /**
     * Gives the time picker the value to start from; selectedDate must already be assigned.
     */
    override fun currentValue() = selectedDate

    fun showSelectedDate(time: ZonedDateTime) {
        val binding = binding!!

        // The device's 24-hour setting picks the pattern: 14:30 shows as 14:30 followed by the
        // zone's short name, or as 2:30PM followed by it in 12-hour form.
        val timeFormat =
            if (DateFormat.is24HourFormat(requireContext()))
                DateTimeFormatter.ofPattern("HH:mm z")
            else
                DateTimeFormatter.ofPattern("h:mma z")

        binding.selectedTime.text = time.format(timeFormat)
        // The click listener is attached again on each call; DialogClickListener is given this
        // sheet and 0.
        binding.selectedTime.setOnClickListener(SelectedTimeClickListener(this, 0))
    }

    fun setDayOfWeekLabel(time: ZonedDateTime) {
        val binding = binding!!
        // Maps each weekday to its string resource.
        binding.dayOfTheWeek.text = when (time.dayOfWeek) {
            null -> ""
            DayOfWeek.MONDAY -> resources.getString(R.string.monday)
            DayOfWeek.TUESDAY -> resources.getString(R.string.tuesday)
            DayOfWeek.WEDNESDAY -> resources.getString(R.string.wednesday)
            DayOfWeek.THURSDAY -> resources.getString(R.string.thursday)
            DayOfWeek.FRIDAY -> resources.getString(R.string.friday)
            DayOfWeek.SATURDAY -> resources.getString(R.string.saturday)
            DayOfWeek.SUNDAY -> resources.getString(R.string.sunday)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the bottom sheet takes the returned view itself.
        val view = inflater.inflate(2131492947, container, false)

        // Every required child must be present; the first missing one is reported by resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each child is cast to its expected type, so a child of another type throws
        // ClassCastException rather than the missing-view exception.
        val button = ViewBindings.findChildViewById(view, 2131296539) as Button? ?: throw missingView(2131296539)
        val picker = ViewBindings.findChildViewById(view, 2131296706) as DatePicker? ?: throw missingView(2131296706)
        val button1 = ViewBindings.findChildViewById(view, 2131297007) as Button? ?: throw missingView(2131297007)
        val view1 = ViewBindings.findChildViewById(view, 2131297375) as TextView? ?: throw missingView(2131297375)
        val view2 = ViewBindings.findChildViewById(view, 2131297442) as TextView? ?: throw missingView(2131297442)
        // The root must be a ConstraintLayout or the cast throws.
        val layout = view as ConstraintLayout
        binding = ScheduleDatePickerBinding(layout, button, picker, button1, view1, view2)

        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // A missing argument or a value of another type makes the cast throw, and the sheet
            // dismisses.
            startDate = arguments?.getSerializable("start_date") as ZonedDateTime
            selectedDate = startDate
        } catch (e: Exception) {
            dialog?.dismiss()
        }

        // A sheet with nowhere to deliver its result closes at once.
        if (onDateSelected == null) dialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Cleared before subscribing, so that repeated resumes do not keep adding handlers on top
        // of the earlier ones.
        disposables.clear()

        val binding = binding!!
        // Done passes selectedDate, not the date the picker shows, to the callback and then
        // dismisses; clicks within 1000 ms of the last handled one are dropped.
        binding.buttonDone.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
            {
                onDateSelected?.invoke(selectedDate)
                dismiss()
            }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION
        ).also { disposables.add(it) }
        binding.mCancel.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
            { dismiss() },
            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
            io.reactivex.internal.functions.Functions.EMPTY_ACTION
        ).also { disposables.add(it) }
        // DatePicker months run from 0 to 11, and Month.ordinal matches: MARCH has ordinal 2,
        // which the picker shows as March. Each resume resets the picker to startDate and labels
        // startDate's weekday, but shows selectedDate's time.
        binding.datePicker.init(
            startDate.year,
            startDate.month.ordinal,
            startDate.dayOfMonth,
            ScheduleDateChangedListener(this)
        )
        setDayOfWeekLabel(startDate)
        showSelectedDate(selectedDate)
    }

    /** The date listener's call: the picked date's weekday and time, as the sheet shows them when it opens. */
    fun updateSelectedDate(time: ZonedDateTime) {
        // Only the labels change here; selectedDate keeps its value, so Done still delivers
        // startDate or the last onPicked value.
        setDayOfWeekLabel(time)
        showSelectedDate(time)
    }

    companion object {
        /**
         * Twenty-four strings indexed by hour: index 0 is 00:00 and index 23 is 23:00.
         */
        val HOUR_VALUES =
            arrayOf(
                "00:00",
                "01:00",
                "02:00",
                "03:00",
                "04:00",
                "05:00",
                "06:00",
                "07:00",
                "08:00",
                "09:00",
                "10:00",
                "11:00",
                "12:00",
                "13:00",
                "14:00",
                "15:00",
                "16:00",
                "17:00",
                "18:00",
                "19:00",
                "20:00",
                "21:00",
                "22:00",
                "23:00")

        /**
         * The same hours as HOUR_VALUES, at the same index, in 12-hour form: index 0 is 12:00 AM,
         * 12 is 12:00 PM and 13 is 1:00 PM. The aliases below return these same array instances,
         * so changing an element shows through every name.
         */
        val HOUR_LABELS =
            arrayOf(
                "12:00 AM",
                "1:00 AM",
                "2:00 AM",
                "3:00 AM",
                "4:00 AM",
                "5:00 AM",
                "6:00 AM",
                "7:00 AM",
                "8:00 AM",
                "9:00 AM",
                "10:00 AM",
                "11:00 AM",
                "12:00 PM",
                "1:00 PM",
                "2:00 PM",
                "3:00 PM",
                "4:00 PM",
                "5:00 PM",
                "6:00 PM",
                "7:00 PM",
                "8:00 PM",
                "9:00 PM",
                "10:00 PM",
                "11:00 PM")

        /** The guest editor's name for [HOUR_VALUES]. */
        val hours24Format: Array<String> get() = HOUR_VALUES

        /** The guest editor's name for [HOUR_LABELS]. */
        val hours12Format: Array<String> get() = HOUR_LABELS

        /** The date listener's name for [HOUR_LABELS]. */
        @JvmField
        val LABELS: Array<String> = HOUR_LABELS

        /** The schedule texts' (ScheduleKt) name for [HOUR_VALUES]. */
        @JvmField
        val TIMES_24: Array<String> = HOUR_VALUES

        /** The schedule texts' (ScheduleKt) name for [HOUR_LABELS]. */
        @JvmField
        val TIMES_12: Array<String> = HOUR_LABELS
    }
}
