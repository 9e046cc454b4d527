/*
 * Number picker listener that sets the dialog's selectedCode to the schedule window at the
 * picker's new index in the dialog's codes list.
 */
package app.dialog.callbacks;

import android.widget.NumberPicker;

import com.evvelix.home.mlhome.dialog.TempCodeDialog;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.lock.util.ScheduleWindow;

public final class TempCodeValueChangeListener implements NumberPicker.OnValueChangeListener {
    public final TempCodeDialog dialog;

    public TempCodeValueChangeListener(TempCodeDialog tempCodeDialog) {
        this.dialog = tempCodeDialog;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        TempCodeDialog tempCodeDialog = this.dialog;
        int defaultInt = TempCodeDialog.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(tempCodeDialog, "this$0");
        // newVal indexes codes directly, so the picker's range must stay within 0 to codes.size()
        // - 1; when codes is null, the selection is left unchanged.
        List<ScheduleWindow> list = tempCodeDialog.codes;
        if (list != null) {
            tempCodeDialog.selectedCode = list.get(newVal);
        }
    }
}
