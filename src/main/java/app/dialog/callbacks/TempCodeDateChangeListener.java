/*
 * Date picker listener for the temporary code dialog. It writes the picked date into the dialog's
 * selectedTimeCalendar, then resets that value's time of day. If the picked day equals the stored
 * selectedDate, the time becomes the start of the current hour in the lock's zone; otherwise it
 * becomes midnight. The zone of the selected calendar is kept in both cases.
 */
package app.dialog.callbacks;

import android.widget.DatePicker;

import com.evvelix.home.mlhome.dialog.TempCodeDialog;

import java.time.ZonedDateTime;

import kotlin.jvm.internal.Intrinsics;
import app.lock.util.ScheduleKt;

public final class TempCodeDateChangeListener implements DatePicker.OnDateChangedListener {
    public final TempCodeDialog dialog;
    /**
     * Reference day that each pick is compared against; it must not be null, or the check in
     * onDateChanged throws.
     */
    public final ZonedDateTime selectedDate;

    public TempCodeDateChangeListener(TempCodeDialog tempCodeDialog, ZonedDateTime zonedDateTime) {
        this.dialog = tempCodeDialog;
        this.selectedDate = zonedDateTime;
    }

    @Override
    public final void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
        ZonedDateTime zonedDateTime;
        TempCodeDialog tempCodeDialog = this.dialog;
        int defaultInt = TempCodeDialog.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(tempCodeDialog, "this$0");
        tempCodeDialog.selectedTimeCalendar = ScheduleKt.withDate(tempCodeDialog.getSelectedTimeCalendar(), year, month, dayOfMonth);
        ZonedDateTime zonedDateTime2 = this.selectedDate;
        Intrinsics.checkNotNull(zonedDateTime2);
        ZonedDateTime selectedTimeCalendar = tempCodeDialog.getSelectedTimeCalendar();
        // Same day means the same day of year and the same year; comparing the day of year alone
        // would match the same date in different years.
        if (!(zonedDateTime2.getDayOfYear() == selectedTimeCalendar.getDayOfYear() && zonedDateTime2.getYear() == selectedTimeCalendar.getYear())) {
            ZonedDateTime selectedTimeCalendar2 = tempCodeDialog.getSelectedTimeCalendar();
            zonedDateTime = ZonedDateTime.of(selectedTimeCalendar2.getYear(), selectedTimeCalendar2.getMonthValue(), selectedTimeCalendar2.getDayOfMonth(), 0, 0, 0, 0, selectedTimeCalendar2.getZone());
        } else {
            // Example: selectedDate is today and the lock's zone reads 14:37, so picking today
            // gives 14:00:00.0 and picking tomorrow gives 00:00:00.0 on that day.
            int hour = ScheduleKt.nowInLockZone(tempCodeDialog.getLock()).getHour();
            ZonedDateTime selectedTimeCalendar3 = tempCodeDialog.getSelectedTimeCalendar();
            zonedDateTime = ZonedDateTime.of(selectedTimeCalendar3.getYear(), selectedTimeCalendar3.getMonthValue(), selectedTimeCalendar3.getDayOfMonth(), hour, 0, 0, 0, selectedTimeCalendar3.getZone());
        }
        Intrinsics.checkNotNullExpressionValue(zonedDateTime, "of(...)");
        tempCodeDialog.selectedTimeCalendar = zonedDateTime;
    }
}
