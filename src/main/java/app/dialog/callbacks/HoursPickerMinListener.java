/*
 * Keeps the end hour of a ScheduleHoursPickerDialog above its start hour while the picker this
 * listens to moves.
 */
package app.dialog.callbacks;

import android.widget.NumberPicker;

import com.evvelix.home.mlhome.dialog.ScheduleHoursPickerDialog;

public final class HoursPickerMinListener implements NumberPicker.OnValueChangeListener {

    public final ScheduleHoursPickerDialog dialog;

    public HoursPickerMinListener(ScheduleHoursPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        ScheduleHoursPickerDialog dialog = this.dialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
        ScheduleHoursPickerDialog.HoursPair hoursPair = dialog.selectedHours;
        if (hoursPair == null) {
            // Fails with UninitializedPropertyAccessException if the dialog has not set
            // selectedHours before the picker changes.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("selectedHours");
            throw null;
        }
        // the end hour has to stay after the start hour
        int start = hoursPair.getStart();
        // With start 8, picking 8 or 7 snaps the picker to 9 without storing anything. Picking 12
        // stores the pair (8, 12).
        if (newVal <= start) {
            numberPicker.setValue(start + 1);
        } else {
            dialog.selectedHours = new ScheduleHoursPickerDialog.HoursPair(start, newVal);
        }
    }
}
