/*
 * Closes a ScheduleEndPickerDialog without reporting anything. The lambda's argument is ignored
 * and selectedTime is left unchanged.
 */
package app.dialog.callbacks;

import com.evvelix.home.mlhome.dialog.ScheduleEndPickerDialog;

public final class EndPickerDismissAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final ScheduleEndPickerDialog dialog;

    public EndPickerDismissAction(ScheduleEndPickerDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object obj) {
        this.dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
