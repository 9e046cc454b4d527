/*
 * Handles clicks for two bottom sheet hosts chosen by kind. Kind 0 opens a TimePickerDialog for
 * the end of a schedule. Any other kind forwards to the guest menu's delete-access handler.
 */
package app.dialog.callbacks;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evvelix.home.mlhome.dialog.ScheduleEndPickerDialog;
import com.evvelix.home.mlhome.dialog.TimePickerDialog;
import com.evvelix.home.mlhome.fragment.GuestListFragment;

import java.time.ZonedDateTime;

public final class PickerClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Must be a ScheduleEndPickerDialog for kind 0 and a GuestListFragment.GuestMenuDialog
     * otherwise, or the cast in onClick throws ClassCastException.
     */
    public final BottomSheetDialogFragment host;

    public PickerClickListener(BottomSheetDialogFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // opens the time picker for the end of the schedule
                ScheduleEndPickerDialog dialog = (ScheduleEndPickerDialog) this.host;
                ZonedDateTime selectedTime = dialog.selectedTime;
                // selectedTime must be set at this point. SchedulePickerHideAction clears it to
                // null, and a null value makes checkNotNull throw.
                kotlin.jvm.internal.Intrinsics.checkNotNull(selectedTime);
                TimePickerDialog.PickType mode = TimePickerDialog.PickType.END;
                // The picker starts at the dialog's selectedTime and reports back to the dialog in
                // END mode.
                TimePickerDialog timePicker = TimePickerDialog.newInstance(selectedTime, dialog, mode);
                // Shown through the activity's fragment manager under the tag "TimePicker".
                // requireActivity throws if the dialog is detached.
                timePicker.show(dialog.requireActivity().getSupportFragmentManager(), "TimePicker");
                break;
            }
            default: GuestListFragment.GuestMenuDialog.invokeDeleteAccessClick((GuestListFragment.GuestMenuDialog) this.host, view); break;
        }
    }
}
