/*
 * Rebuilds the end time of a ScheduleEndPickerDialog whenever its date picker changes. The new
 * year, month and day are joined with the time of day and the zone already chosen. The result is
 * stored in selectedTime and shown in the dialog's day label.
 */
package app.dialog.callbacks;

import android.widget.DatePicker;

import com.evvelix.home.mlhome.dialog.ScheduleEndPickerDialog;

import java.time.ZoneId;
import java.time.ZonedDateTime;

public final class EndDateChangedListener implements DatePicker.OnDateChangedListener {

    public final ScheduleEndPickerDialog dialog;
    /**
     * Fallback for hour, minute, second, nanosecond and zone while the dialog has no selectedTime
     * yet.
     */
    public final ZonedDateTime spinnerDate;

    public EndDateChangedListener(ScheduleEndPickerDialog dialog, ZonedDateTime spinnerDate) {
        this.dialog = dialog;
        this.spinnerDate = spinnerDate;
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
        ScheduleEndPickerDialog dialog = this.dialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
        ZonedDateTime spinnerDate = this.spinnerDate;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(spinnerDate, "$spinnerDate");
        // DatePicker months run from 0 to 11, while ZonedDateTime expects 1 to 12. So month 0
        // becomes 1, January.
        int month1 = month + 1;
        ZonedDateTime selectedTime = dialog.selectedTime;
        // Each time field prefers the earlier selection, so changing only the date keeps a time
        // such as 14:30 that was already chosen.
        int i = selectedTime != null ? selectedTime.getHour() : spinnerDate.getHour();
        ZonedDateTime selectedTime2 = dialog.selectedTime;
        int i2 = selectedTime2 != null ? selectedTime2.getMinute() : spinnerDate.getMinute();
        ZonedDateTime selectedTime3 = dialog.selectedTime;
        int i3 = selectedTime3 != null ? selectedTime3.getSecond() : spinnerDate.getSecond();
        ZonedDateTime selectedTime4 = dialog.selectedTime;
        int i4 = selectedTime4 != null ? selectedTime4.getNano() : spinnerDate.getNano();
        ZonedDateTime selectedTime5 = dialog.selectedTime;
        ZoneId zone = selectedTime5 != null ? selectedTime5.getZone() : null;
        if (zone == null) {
            zone = spinnerDate.getZone();
        }
        // ZonedDateTime.of throws DateTimeException for a day that does not exist in the month,
        // such as day 31 of month 4.
        ZonedDateTime of = ZonedDateTime.of(year, month1, day, i, i2, i3, i4, zone);
        dialog.selectedTime = of;
        if (of != null) {
            dialog.updateDayLabel(of);
        }
    }
}
