/*
 * Button action that drives the two steps of the temporary code dialog, which are held in a
 * ViewFlipper. It checks which child would be shown next. If that child is right_btn, it applies
 * the date picker to the dialog's calendar, loads the lock's schedule windows for that date, fills
 * the number picker with their formatted ranges, preselects the first window and flips forward. If
 * that child is view_temp_code1, it passes the selected window to onCodeSelected and dismisses the
 * dialog. Any other next child does nothing.
 */
package app.dialog.callbacks;

import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.R;
import com.evvelix.home.mlhome.dialog.TempCodeDialog;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import app.lock.util.ScheduleKt;
import app.lock.util.ScheduleWindow;
import databinding.DialogTempCodeBinding;

public final class TempCodeViewFlipAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final /* synthetic */ DialogTempCodeBinding $flipper;
    public final /* synthetic */ TempCodeDialog this$0;

    public TempCodeViewFlipAction(DialogTempCodeBinding tempCodeBinding, TempCodeDialog tempCodeDialog) {
        super(1);
        this.$flipper = tempCodeBinding;
        this.this$0 = tempCodeDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int displayedChild;
        kotlin.Unit unit = (kotlin.Unit) obj;
        DialogTempCodeBinding tempCodeBinding = this.$flipper;
        // Holds the id, not the index, of the child after the displayed one, wrapping to the
        // first: with 2 children and child 1 shown, (1 + 1) % 2 = 0 gives child 0's id.
        displayedChild = tempCodeBinding.viewFlipper.getChildAt((tempCodeBinding.viewFlipper.getDisplayedChild() + 1) % tempCodeBinding.viewFlipper.getChildCount()).getId();
        TempCodeDialog tempCodeDialog = this.this$0;
        if (displayedChild != R.id.right_btn) {
            if (displayedChild == R.id.view_temp_code1) {
                ScheduleWindow scheduleWindow = tempCodeDialog.selectedCode;
                // When no window is selected, for example because the chosen date had none, the
                // dialog closes without calling onCodeSelected.
                if (scheduleWindow != null) {
                    tempCodeDialog.onCodeSelected.invoke(scheduleWindow);
                }
                tempCodeDialog.dismiss();
            }
        } else {
            ArrayList arrayList = new ArrayList();
            ZonedDateTime selectedTimeCalendar = tempCodeDialog.getSelectedTimeCalendar();
            DatePicker datePicker = tempCodeBinding.datePicker;
            // The date on the picker overwrites the calendar's date here, so findWindows searches
            // the date currently shown.
            tempCodeDialog.selectedTimeCalendar = ScheduleKt.withDate(selectedTimeCalendar, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            tempCodeDialog.codes = ScheduleKt.findWindows(tempCodeDialog.getLock(), tempCodeDialog.getSelectedTimeCalendar());
            ZonedDateTime nowInLockZone = ScheduleKt.nowInLockZone(tempCodeDialog.getLock());
            MLHomeApp mLHomeApp = MLHomeApp.instance;
            MLHomeApp instance2 = MLHomeApp.AppUtils.getInstance2();
            List<ScheduleWindow> list = tempCodeDialog.codes;
            if (list != null) {
                for (ScheduleWindow scheduleWindow2 : list) {
                    // Windows that contain the current time in the lock's zone are formatted with
                    // true and the others with false. Labels follow the order of codes, so picker
                    // index i matches codes.get(i).
                    if (scheduleWindow2.isWithin(nowInLockZone)) {
                        arrayList.add(scheduleWindow2.formatRange(instance2, true));
                    } else {
                        arrayList.add(scheduleWindow2.formatRange(instance2, false));
                    }
                }
            }
            NumberPicker numberPicker = tempCodeBinding.numberPicker;
            numberPicker.setWrapSelectorWheel(false);
            numberPicker.setMinValue(0);
            // With no windows the range is 0 to 0 and one blank label is shown, since the maximum
            // would otherwise be -1; three windows give 0 to 2.
            numberPicker.setMaxValue(Math.max(arrayList.size() - 1, 0));
            numberPicker.setDisplayedValues(arrayList.isEmpty() ? new String[]{""} : (String[]) arrayList.toArray(new String[0]));
            List<ScheduleWindow> list2 = tempCodeDialog.codes;
            if (list2 != null) {
                // When codes is null, selectedCode keeps its earlier value; an empty list clears
                // it.
                tempCodeDialog.selectedCode = list2.isEmpty() ? null : list2.get(0);
            }
            // Later scrolls update selectedCode through this listener; the initial choice is the
            // index 0 set above.
            numberPicker.setOnValueChangedListener(new TempCodeValueChangeListener(tempCodeDialog));
            tempCodeBinding.viewFlipper.showNext();
        }
        return kotlin.Unit.INSTANCE;
    }
}
