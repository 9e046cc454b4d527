/*
 * Takes a ScheduleEndPickerDialog out of its date picker state. The main content is shown again,
 * the placeholder is hidden, the visibility change is animated out, and the chosen time is
 * discarded.
 */
package app.dialog.callbacks;

import android.view.View;

import app.ui.binding.DialogScheduleEndPickerBinding;

import com.evvelix.home.mlhome.dialog.ScheduleEndPickerDialog;

public final class SchedulePickerHideAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final DialogScheduleEndPickerBinding binding;
    public final ScheduleEndPickerDialog dialog;

    public SchedulePickerHideAction(DialogScheduleEndPickerBinding schedulePickerBinding, ScheduleEndPickerDialog dialog) {
        super(1);
        this.binding = schedulePickerBinding;
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object obj) {
        this.binding.pickerContent.setVisibility(View.VISIBLE);
        this.binding.pickerPlaceholder.setVisibility(View.INVISIBLE);
        this.dialog.animateVisibility(false);
        // Once this is null, a later confirm passes null to onEndSelected, and PickerClickListener
        // kind 0 fails its null check until a date is picked again.
        this.dialog.selectedTime = null;
        return kotlin.Unit.INSTANCE;
    }
}
