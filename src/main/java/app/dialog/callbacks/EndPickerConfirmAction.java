/*
 * Confirms a ScheduleEndPickerDialog. The current selectedTime, which may be null, goes to the
 * onEndSelected callback if one is set, and the dialog is then dismissed.
 */
package app.dialog.callbacks;

import com.evvelix.home.mlhome.dialog.ScheduleEndPickerDialog;

public final class EndPickerConfirmAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final ScheduleEndPickerDialog dialog;

    public EndPickerConfirmAction(ScheduleEndPickerDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object obj) {
        kotlin.jvm.functions.Function1 onEnd = this.dialog.onEndSelected;
        if (onEnd != null) {
            onEnd.invoke(this.dialog.selectedTime);
        }
        // Dismissal happens even when no callback is registered.
        this.dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
