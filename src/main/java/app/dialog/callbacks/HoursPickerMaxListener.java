/*
 * Keeps the start hour of a ScheduleHoursPickerDialog below its end hour while the picker this
 * listens to moves.
 */
package app.dialog.callbacks;

import android.widget.NumberPicker;

import com.evvelix.home.mlhome.dialog.ScheduleHoursPickerDialog;

public final class HoursPickerMaxListener implements NumberPicker.OnValueChangeListener {

    public final ScheduleHoursPickerDialog dialog;

    public HoursPickerMaxListener(ScheduleHoursPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        ScheduleHoursPickerDialog dialog = this.dialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
        ScheduleHoursPickerDialog.HoursPair hoursPair = dialog.selectedHours;
        if (hoursPair == null) {
            // selectedHours must be set before this picker can change. Otherwise this throws
            // UninitializedPropertyAccessException.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("selectedHours");
            throw null;
        }
        // the start hour has to stay before the end hour
        int end = hoursPair.getEnd();
        // With end 17, picking 17 or 18 snaps the picker back to 16 and leaves selectedHours
        // unchanged. Picking 9 stores the pair (9, 17).
        if (newVal >= end) {
            numberPicker.setValue(end - 1);
        } else {
            dialog.selectedHours = new ScheduleHoursPickerDialog.HoursPair(newVal, end);
        }
    }
}
