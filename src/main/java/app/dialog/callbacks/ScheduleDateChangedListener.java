/*
 * Keeps a schedule date dialog's selectedDate in step with its DatePicker. On each date change it
 * builds a new ZonedDateTime from the picked year, month and day, keeping the old hour, minute,
 * second, nanosecond and zone. It then stores the result back and passes it to updateSelectedDate.
 */
package app.dialog.callbacks;

import android.widget.DatePicker;

import com.evvelix.home.mlhome.dialog.ScheduleDatePickerDialog;

import java.time.ZonedDateTime;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleDateChangedListener implements DatePicker.OnDateChangedListener {
    public final ScheduleDatePickerDialog this$0;

    public ScheduleDateChangedListener(ScheduleDatePickerDialog scheduleDatePickerDialog) {
        this.this$0 = scheduleDatePickerDialog;
    }

    @Override
    public final void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
        String[] labels = ScheduleDatePickerDialog.LABELS;
        ScheduleDatePickerDialog scheduleDatePickerDialog = this.this$0;
        Intrinsics.checkNotNullParameter(scheduleDatePickerDialog, "this$0");
        // DatePicker months are zero-based
        int monthValue = month + 1;
        // Each time component is read from selectedDate afresh and null-checked. If the field is
        // null at any point, UninitializedPropertyAccessException is thrown and nothing is stored,
        // so the dialog must set selectedDate before the picker can fire.
        ZonedDateTime zonedDateTime = this.this$0.selectedDate;
        if (zonedDateTime != null) {
            int hour = zonedDateTime.getHour();
            ZonedDateTime zonedDateTime2 = this.this$0.selectedDate;
            if (zonedDateTime2 != null) {
                int minute = zonedDateTime2.getMinute();
                ZonedDateTime zonedDateTime3 = this.this$0.selectedDate;
                if (zonedDateTime3 != null) {
                    int second = zonedDateTime3.getSecond();
                    ZonedDateTime zonedDateTime4 = this.this$0.selectedDate;
                    if (zonedDateTime4 != null) {
                        int nano = zonedDateTime4.getNano();
                        ZonedDateTime zonedDateTime5 = this.this$0.selectedDate;
                        if (zonedDateTime5 != null) {
                            // Example: a pick of month index 2 and day 5, with an old time of
                            // 10:30:00, gives month 3, day 5 at 10:30:00 in the old zone. If that
                            // local time falls in a daylight-saving gap, ZonedDateTime.of shifts
                            // it later according to the zone rules.
                            ZonedDateTime of = ZonedDateTime.of(year, monthValue, dayOfMonth, hour, minute, second, nano, zonedDateTime5.getZone());
                            Intrinsics.checkNotNullExpressionValue(of, "of(...)");
                            // Assigned before updateSelectedDate runs, so the dialog's field
                            // already holds the new value during that call.
                            this.this$0.selectedDate = of;
                            this.this$0.updateSelectedDate(of);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("selectedDate");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("selectedDate");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("selectedDate");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("selectedDate");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectedDate");
        throw null;
    }
}
