/*
 * Shows a dialog with a time picker that changes the time of day of a ZonedDateTime while keeping
 * its date and zone. newInstance stores the start value, the PickerDelegate and the PickType in
 * fields. onCreateView inflates and binds the views, and onResume fills the picker from the
 * delegate's currentValue and then attaches the listeners. Picker changes and the confirm click
 * write the picked hour and minute into selectedDateTime, with seconds and nanos set to zero. The
 * confirm click then reports the result through onPicked, tagged with the PickType, and closes the
 * dialog.
 */
package com.evvelix.home.mlhome.dialog

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TimePicker
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZonedDateTime
import o.setWarmth

class TimePickerDialog : DialogFragment() {

    /**
     * Gives the dialog its starting time through currentValue and receives the confirmed time
     * through onPicked.
     */
    interface PickerDelegate {
        fun onPicked(dateTime: ZonedDateTime, pickType: PickType)
        fun currentValue(): ZonedDateTime?
    }

    enum class PickType {
        START,
        END
    }

    /**
     * Holds the date and zone that the picked hour and minute are applied to; while it is null,
     * both the time-change listener and the confirm click do nothing.
     */
    private var selectedDateTime: ZonedDateTime? = null
    private var pickType: PickType? = null
    private var pickerDelegate: PickerDelegate? = null
    private var binding: setWarmth.IconCompatParcelizer? = null
    private val disposables = CompositeDisposable()


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_time_picker, container, false)
        // missingId follows each lookup, so the exception names the first view that is absent; for
        // example, if next_button is absent, the message names next_button.
        var missingId = R.id.cancel_button
        val cancelButton = view.findViewById<Button>(R.id.cancel_button)
        if (cancelButton != null) {
            missingId = R.id.next_button
            val nextButton = view.findViewById<Button>(R.id.next_button)
            if (nextButton != null) {
                missingId = R.id.time_picker
                val timePicker = view.findViewById<TimePicker>(R.id.time_picker)
                if (timePicker != null) {
                    binding = setWarmth.IconCompatParcelizer(view as ConstraintLayout, cancelButton, nextButton, timePicker)
                    return binding!!.`MediaBrowserCompat$CustomActionResultReceiver`
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        // A dialog built without newInstance, such as one the framework recreates with the
        // no-argument constructor, has no pickType, so it closes itself.
        if (pickType == null) {
            dismiss()
        }

        MLHomeApp.getInstance().applicationContext?.apply {
            binding!!.write.setIs24HourView(DateFormat.is24HourFormat(this))
        }
        // The picker shows the delegate's current value rather than selectedDateTime; on the first
        // resume after the view is created, the listener at the end of this method is not attached
        // yet, so setting hour and minute here does not change selectedDateTime.
        pickerDelegate?.currentValue()?.apply {
            binding!!.write.hour = toLocalDateTime().toLocalTime().hour.toInt()
            toLocalDateTime().toLocalTime().minute.apply { binding!!.write.minute = this % 60 }
        }

        // Clearing first stops repeated resumes from stacking subscriptions; without it, one
        // confirm click would call onPicked once for each resume.
        disposables.clear()
        disposables.add(binding!!.RemoteActionCompatParcelizer.clicks().subscribe(Consumer<Unit> { _ ->
            selectedDateTime?.apply {
                val newHour = binding!!.write.hour
                val newTime = toLocalDateTime().toLocalTime().withHour(newHour)
                selectedDateTime = this.withTime(newTime)
                val newMinute = binding!!.write.minute
                val newInstant = selectedDateTime!!.toLocalDateTime().toLocalTime().withMinute(newMinute)
                selectedDateTime = selectedDateTime!!.withTime(newInstant)
                val newSeconds = selectedDateTime!!.toLocalDateTime().toLocalTime().withSecond(0)
                selectedDateTime = selectedDateTime!!.withTime(newSeconds)
                val newNanos = selectedDateTime!!.toLocalDateTime().toLocalTime().withNano(0)
                selectedDateTime = selectedDateTime!!.withTime(newNanos)
                pickerDelegate?.apply { onPicked(selectedDateTime!!, pickType!!) }
                dismiss()
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()))

        // Clicks on read only close the dialog, so selectedDateTime is not reported.
        disposables.add(binding!!.read.clicks().subscribe(Consumer<Unit> { _ -> dismiss() },
                Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()))

        // Keeps selectedDateTime in step with the picker using the same steps as the confirm
        // click, so the field holds the shown time even if the dialog is closed without
        // confirming.
        binding!!.write.setOnTimeChangedListener { _, hour, minute ->

            selectedDateTime?.apply {
                val newTime = toLocalDateTime().toLocalTime().withHour(hour)
                selectedDateTime = this.withTime(newTime)
                val time = selectedDateTime!!.toLocalDateTime().toLocalTime().withMinute(minute)
                selectedDateTime = selectedDateTime!!.withTime(time)
                val newSeconds = selectedDateTime!!.toLocalDateTime().toLocalTime().withSecond(0)
                selectedDateTime = selectedDateTime!!.withTime(newSeconds)
                val newNanos = selectedDateTime!!.toLocalDateTime().toLocalTime().withNano(0)
                selectedDateTime = selectedDateTime!!.withTime(newNanos)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here and nulling binding release the old views; a later onResume rebuilds the
        // subscriptions after onCreateView has bound the views again.
        disposables.clear()
        binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(selectedDateTime: ZonedDateTime, pickerDelegate: PickerDelegate, pickType: PickType): TimePickerDialog {
            val dialog = TimePickerDialog()
            dialog.selectedDateTime = selectedDateTime
            dialog.pickerDelegate = pickerDelegate
            dialog.pickType = pickType
            return dialog
        }

        /** The value the dispatching consumer (FragmentConsumerDispatcher) reads before it runs. */
        const val FLAGS = 0

        /** The value TimePickerChangeListener reads before it runs. */
        const val DEFAULT_VALUE = 0

        /** The picked time, [selectedDateTime], under the name TimePickerChangeListener uses. */
        @JvmStatic
        fun getSelectedTime(dialog: TimePickerDialog): ZonedDateTime? = dialog.selectedDateTime

        /** Sets the picked time, [selectedDateTime] (TimePickerChangeListener). */
        @JvmStatic
        fun setSelectedTime(dialog: TimePickerDialog, time: ZonedDateTime?) {
            dialog.selectedDateTime = time
        }
    }

}

// Replaces the time of day, keeping the date, the zone and the preferred offset.
private fun ZonedDateTime.withTime(newTime: LocalTime): ZonedDateTime {
    val dateTime = toLocalDateTime()
    val date = dateTime.toLocalDate()
    val newDateTime = if (dateTime.toLocalDate() !== date || dateTime.toLocalTime() !== newTime) {
        LocalDateTime.of(date, newTime)
    } else {
        dateTime
    }
    // ofLocal keeps the current offset when the new local time falls in an overlap where it is
    // still valid; if the time falls in a gap, it is moved forward by the length of the gap.
    return ZonedDateTime.ofLocal(newDateTime, zone, offset)
}
