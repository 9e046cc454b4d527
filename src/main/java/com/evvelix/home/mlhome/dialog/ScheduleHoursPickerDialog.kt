/*
 * Bottom-sheet dialog that picks a pair of hours as indexes into two number pickers and hands the
 * pair to onHoursSelected. onViewCreated reads the "start" and "end" arguments into currentHours
 * and selectedHours. onResume then connects the done and cancel buttons and sets up both pickers
 * from currentHours. Change listeners on the pickers receive this fragment, and the done button
 * passes selectedHours on, so that field holds the result.
 */
package com.evvelix.home.mlhome.dialog

import androidx.viewbinding.ViewBindings
import com.jakewharton.rxbinding3.view.clicks
import app.ui.binding.DialogScheduleTimePickerBinding

import app.dialog.callbacks.HoursPickerMinListener
import app.dialog.callbacks.HoursPickerMaxListener

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import java.io.Serializable
import java.util.concurrent.TimeUnit

class ScheduleHoursPickerDialog : BaseBottomSheetDialogFragment() {

    /**
     * Valid only between onCreateView and onDestroyView; onResume reads it with !!.
     */
    var binding: DialogScheduleTimePickerBinding? = null
    /**
     * The pair reported when done is tapped; it starts equal to currentHours.
     */
    lateinit var selectedHours: HoursPair
    /**
     * The initial pair from the arguments; onResume positions both pickers from it.
     */
    lateinit var currentHours: HoursPair
    /**
     * Defaults to a no-op, so when no caller sets it, done only dismisses the dialog.
     */
    var onHoursSelected: (HoursPair) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // missingId tracks the view being checked, so a failed lookup falls through to the throw
        // that names that ID. The last lookup is only checked for presence.
        val view = inflater.inflate(2131492949, container, false)
        var missingId = 2131296539
        val buttonDone = ViewBindings.findChildViewById(view, 2131296539) as Button?
        if (buttonDone != null) {
            val root = view as ConstraintLayout
            missingId = 2131296793
            val end = ViewBindings.findChildViewById(view, 2131296793) as NumberPicker?
            if (end != null) {
                missingId = 2131297007
                val mCancel = ViewBindings.findChildViewById(view, 2131297007) as Button?
                if (mCancel != null) {
                    missingId = 2131297317
                    val start = ViewBindings.findChildViewById(view, 2131297317) as NumberPicker?
                    if (start != null) {
                        missingId = 2131297375
                        if ((ViewBindings.findChildViewById(view, 2131297375) as TextView?) != null) {
                            binding = DialogScheduleTimePickerBinding(root, buttonDone, end, mCancel, start)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Bundle.getInt returns 0 for a missing key, so an absent key gives index 0. Only a
            // null arguments bundle makes the cast throw, which dismisses the dialog.
            val start = arguments?.getInt("start") as Int
            val end = arguments?.getInt("end") as Int
            currentHours = HoursPair(start, end)
            // At first both fields point to the same immutable pair.
            selectedHours = currentHours
        } catch (e: Exception) {
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing first keeps each resume from stacking a second set of click subscriptions.
        disposables.clear()
        val binding = this.binding!!
        val unit = TimeUnit.MILLISECONDS
        // throttleFirst lets through only the first click in any one-second window, so a double
        // tap reports and dismisses only once. Results are observed on the main thread before they
        // touch the fragment.
        disposables.add(
            binding.buttonDone.clicks()
                .throttleFirst(1000L, unit)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onHoursSelected.invoke(selectedHours)
                        dismiss()
                    },
                    io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION
                )
        )
        disposables.add(
            binding.mCancel.clicks()
                .throttleFirst(1000L, unit)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        dismiss()
                    },
                    io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION
                )
        )

        // The start picker's labels come from ScheduleDatePickerDialog and the end picker's from
        // this class, each chosen by the device's 24-hour setting.
        val dateArray =
            if (DateFormat.is24HourFormat(this@ScheduleHoursPickerDialog.context) == true) ScheduleDatePickerDialog.HOUR_VALUES else ScheduleDatePickerDialog.HOUR_LABELS

        val hoursArray =
            if (DateFormat.is24HourFormat(this@ScheduleHoursPickerDialog.context) == true) HOURS_24 else HOURS_12

        val start = binding.start
        // Turning off wrapSelectorWheel stops scrolling from the last entry back to the first.
        // maxValue is derived from the array size, so the displayed labels cover every index.
        start.wrapSelectorWheel = false
        start.minValue = 0
        start.maxValue = dateArray.size - 1
        start.displayedValues = dateArray
        // The value is set after the range, so it is checked against the final minValue and
        // maxValue.
        start.value = currentHours.start

        val end = binding.end
        end.wrapSelectorWheel = false
        end.minValue = 0
        end.maxValue = hoursArray.size - 1
        end.displayedValues = hoursArray
        // For the end picker, index and hour match: index 17 shows "17:00" or "5:00 PM".
        end.value = currentHours.end
        // Each listener is attached after its picker's initial value is set, and each receives
        // this fragment.
        end.setOnValueChangedListener(HoursPickerMinListener(this))
        start.setOnValueChangedListener(HoursPickerMaxListener(this))
    }

    /**
     * Serializable so it can be carried in a Bundle; as a data class, equality compares both
     * hours.
     */
    data class HoursPair(val start: Int, val end: Int) : Serializable

    companion object {
        @JvmField
        val HOURS_24 = arrayOf(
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
            "23:00",
            "24:00"
        )

        /**
         * The same 25 indexes in 12-hour form; index 0 and index 24 both read "12:00 AM".
         */
        @JvmField
        val HOURS_12 = arrayOf(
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
            "11:00 PM",
            "12:00 AM"
        )

        /** The guest editor's name for [HOURS_24]. */
        val hours24Format: Array<String> get() = HOURS_24

        /** The guest editor's name for [HOURS_12]. */
        val hours12Format: Array<String> get() = HOURS_12

        /** The guest editor's name for a [HoursPair]. */
        fun HourRange(start: Int, end: Int): HoursPair = HoursPair(start, end)
    }
}
