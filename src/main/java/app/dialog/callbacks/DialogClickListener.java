/*
 * Serves click handling for two dialog fragments through one listener chosen by index. Index 0
 * treats the fragment as a ScheduleDatePickerDialog and opens a time picker seeded from its
 * selectedDate. Any other index treats it as a ShowTempCodeDialog and closes its Dialog.
 */
package app.dialog.callbacks;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.evvelix.home.mlhome.dialog.ScheduleDatePickerDialog;
import com.evvelix.home.mlhome.dialog.ShowTempCodeDialog;
import com.evvelix.home.mlhome.dialog.TimePickerDialog;

import java.time.ZonedDateTime;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Held as the base DialogFragment and cast inside onClick. The index must match the fragment's
     * real class, or the cast throws ClassCastException.
     */
    public final DialogFragment fragment;

    public DialogClickListener(DialogFragment dialogFragment, int index) {
        this.index = index;
        this.fragment = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        DialogFragment fragment = this.fragment;
        switch (index) {
            case 0:
                ScheduleDatePickerDialog this$0 = (ScheduleDatePickerDialog) fragment;
                String[] labels = ScheduleDatePickerDialog.LABELS;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ZonedDateTime zonedDateTime = this$0.selectedDate;
                if (zonedDateTime != null) {
                    TimePickerDialog.PickType mode = TimePickerDialog.PickType.END;
                    // The picker receives the current selectedDate, the date dialog itself and END
                    // mode, and is shown on the activity's fragment manager under the tag
                    // TimePicker. requireActivity throws if the fragment is not attached.
                    TimePickerDialog datePicker = TimePickerDialog.newInstance(zonedDateTime, this$0, mode);
                    datePicker.show(this$0.requireActivity().getSupportFragmentManager(), "TimePicker");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("selectedDate");
                throw null;
            default:
                DialogFragment emailInputDialog = (ShowTempCodeDialog) fragment;
                int stable = ShowTempCodeDialog.$stable;
                Intrinsics.checkNotNullParameter(emailInputDialog, "this$0");
                Dialog dialog = emailInputDialog.getDialog();
                // getDialog may return null, and in that case the click does nothing.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
