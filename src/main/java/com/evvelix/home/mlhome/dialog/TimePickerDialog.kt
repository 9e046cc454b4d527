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
import o.ContentFrameLayout
import o.getSharedValues
import o.getSuggestionsAdapter
import o.launchQuerySearch
import o.setDpMargin
import o.setImeOptions
import o.setMargin
import o.setWarmth

class TimePickerDialog : DialogFragment() {

    interface PickerDelegate {
        fun onPicked(dateTime: getSharedValues, pickType: PickType)
        fun currentValue(): getSharedValues?
    }

    enum class PickType {
        START,
        END
    }

    private var selectedDateTime: getSharedValues? = null
    private var pickType: PickType? = null
    private var pickerDelegate: PickerDelegate? = null
    private var binding: setWarmth.IconCompatParcelizer? = null
    private val disposables = getSuggestionsAdapter()


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before the dialog gets its content view, because Android rejects window
        // features requested after that.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_time_picker, container, false)
        // Tracks which view is being looked up, so the exception below names the first one that is
        // missing.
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
        // The fields are only set by newInstance and are not saved in a Bundle, so an instance
        // recreated by the system has no pickType and is closed.
        if (pickType == null) {
            dismiss()
        }

        MLHomeApp.IconCompatParcelizer.IconCompatParcelizer().applicationContext?.apply {
            // Follows the device's 12/24-hour setting.
            binding!!.write.setIs24HourView(DateFormat.is24HourFormat(this))
        }
        pickerDelegate?.currentValue()?.apply {
            binding!!.write.hour = IconCompatParcelizer.write.RemoteActionCompatParcelizer.toInt()
            // Minute is taken modulo 60, so a value of 135 gives 15.
            IconCompatParcelizer.write.read.apply { binding!!.write.minute = this % 60 }
        }

        // Next applies the wheel's hour and minute, zeroes seconds and nanos, reports the result
        // with pickType, then dismisses. Nothing happens when selectedDateTime is null.
        disposables.read(ContentFrameLayout(binding!!.RemoteActionCompatParcelizer).read(launchQuerySearch { _ ->
            selectedDateTime?.apply {
                // Each step reads the time from the previous step's result, so the fields are
                // applied in order on one value.
                val newHour = binding!!.write.hour
                val newTime = IconCompatParcelizer.write.IconCompatParcelizer(newHour)
                selectedDateTime = this.withTime(newTime)
                val newMinute = binding!!.write.minute
                val newInstant = selectedDateTime!!.IconCompatParcelizer.write.`MediaBrowserCompat$CustomActionResultReceiver`(newMinute)
                selectedDateTime = selectedDateTime!!.withTime(newInstant)
                val newSeconds = selectedDateTime!!.IconCompatParcelizer.write.RemoteActionCompatParcelizer(0)
                selectedDateTime = selectedDateTime!!.withTime(newSeconds)
                val newNanos = selectedDateTime!!.IconCompatParcelizer.write.read(0)
                selectedDateTime = selectedDateTime!!.withTime(newNanos)
                pickerDelegate?.apply { onPicked(selectedDateTime!!, pickType!!) }
                dismiss()
            }
        }, setImeOptions.write, setImeOptions.IconCompatParcelizer, setImeOptions.write()))

        disposables.read(ContentFrameLayout(binding!!.read).read(launchQuerySearch { _ -> dismiss() },
                setImeOptions.write, setImeOptions.IconCompatParcelizer, setImeOptions.write()))

        // Keeps selectedDateTime in step with the wheels. The delegate is only told when Next is
        // pressed.
        binding!!.write.setOnTimeChangedListener { _, hour, minute ->

            selectedDateTime?.apply {
                val newTime = IconCompatParcelizer.write.IconCompatParcelizer(hour)
                selectedDateTime = this.withTime(newTime)
                val time = selectedDateTime!!.IconCompatParcelizer.write.`MediaBrowserCompat$CustomActionResultReceiver`(minute)
                selectedDateTime = selectedDateTime!!.withTime(time)
                val newSeconds = selectedDateTime!!.IconCompatParcelizer.write.RemoteActionCompatParcelizer(0)
                selectedDateTime = selectedDateTime!!.withTime(newSeconds)
                val newNanos = selectedDateTime!!.IconCompatParcelizer.write.read(0)
                selectedDateTime = selectedDateTime!!.withTime(newNanos)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.read()
        // The view is gone, so the binding!! calls must not run after this.
        binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(selectedDateTime: getSharedValues, pickerDelegate: PickerDelegate, pickType: PickType): TimePickerDialog {
            val dialog = TimePickerDialog()
            dialog.selectedDateTime = selectedDateTime
            dialog.pickerDelegate = pickerDelegate
            dialog.pickType = pickType
            return dialog
        }
    }

}

// Replaces the time of day, keeping the date, the zone and the preferred offset.
private fun getSharedValues.withTime(newTime: setMargin): getSharedValues {
    val dateTime = IconCompatParcelizer
    val date = dateTime.`MediaBrowserCompat$CustomActionResultReceiver`
    // The date is always the same reference, so a new value is only built when newTime is a
    // different object.
    val newDateTime = if (dateTime.`MediaBrowserCompat$CustomActionResultReceiver` !== date || dateTime.write !== newTime) {
        setDpMargin(date, newTime)
    } else {
        dateTime
    }
    return getSharedValues.write(newDateTime, read, `MediaBrowserCompat$CustomActionResultReceiver`)
}
