/*
 * Time picker listener that copies the picked hour and minute into the dialog's selected time and
 * zeroes the seconds and nanoseconds, keeping the stored date and zone.
 */
package app.dialog.callbacks;

import android.widget.TimePicker;

import com.evvelix.home.mlhome.dialog.TimePickerDialog;

import java.time.ZonedDateTime;

import kotlin.jvm.internal.Intrinsics;

public final class TimePickerChangeListener implements TimePicker.OnTimeChangedListener {
    public final TimePickerDialog dialog;

    public TimePickerChangeListener(TimePickerDialog timePickerDialog) {
        this.dialog = timePickerDialog;
    }

    @Override
    public final void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        TimePickerDialog timePickerDialog = this.dialog;
        int defaultValue = TimePickerDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(timePickerDialog, "this$0");
        ZonedDateTime zonedDateTime = TimePickerDialog.getSelectedTime(timePickerDialog);
        // With no selected time stored, the change is dropped. Example: a stored 09:15:42.5 with
        // 18 and 5 picked becomes 18:05:00.0 on the same day.
        if (zonedDateTime != null) {
            ZonedDateTime withHour = zonedDateTime.withHour(hourOfDay);
            ZonedDateTime withMinute = withHour.withMinute(minute);
            ZonedDateTime withSecond = withMinute.withSecond(0);
            ZonedDateTime withNano = withSecond.withNano(0);
            TimePickerDialog.setSelectedTime(timePickerDialog, withNano);
        }
    }
}
