/*
 * Switches a ScheduleEndPickerDialog into its date picker state. The content view becomes
 * invisible, the placeholder becomes visible, and the dialog sets up its date picker.
 */
package app.dialog.callbacks;

import android.view.View;

import app.ui.binding.DialogScheduleEndPickerBinding;

import com.evvelix.home.mlhome.dialog.ScheduleEndPickerDialog;

public final class SchedulePickerShowAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final DialogScheduleEndPickerBinding binding;
    public final ScheduleEndPickerDialog dialog;

    public SchedulePickerShowAction(DialogScheduleEndPickerBinding schedulePickerBinding, ScheduleEndPickerDialog dialog) {
        super(1);
        this.binding = schedulePickerBinding;
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object obj) {
        // INVISIBLE rather than GONE keeps the content's space in the layout.
        // SchedulePickerHideAction reverses both of these visibility changes.
        this.binding.pickerContent.setVisibility(View.INVISIBLE);
        this.binding.pickerPlaceholder.setVisibility(View.VISIBLE);
        this.dialog.initDatePicker();
        return kotlin.Unit.INSTANCE;
    }
}
