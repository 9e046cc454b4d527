/*
 * Binds the dialog_schedule_end_picker layout: two table rows for the "never" and "on date"
 * choices, two images, a date picker section with day and time labels, and cancel and done
 * buttons. inflate loads the layout and passes the root to bind. bind checks twelve views in a
 * fixed order and keeps ten; the table layout and timeText must exist but are not stored. Several
 * fields alias one another: pickerContent and pickerPlaceholder hold the same ImageViews as
 * cardOptionsPanel and cardDateTimePicker, and rootLayout is the same object as the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout dialog_schedule_end_picker. */
public final class DialogScheduleEndPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** The picker actions' names for [cardOptionsPanel] and [cardDateTimePicker]. */
  @NonNull
  public final ImageView pickerContent, pickerPlaceholder;

  /**
   * bind passes the same rootView argument for this field, so rootLayout and getRoot() return one
   * view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TableRow buttonNever;

  @NonNull
  public final ImageView cardOptionsPanel;

  @NonNull
  public final TableRow buttonOnDate;

  @NonNull
  public final ImageView cardDateTimePicker;

  @NonNull
  public final LinearLayout tableDatePicker;

  @NonNull
  public final TextView labelDay;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final Button mCancel;

  @NonNull
  public final Button buttonDone;

  /**
   * The parameter order differs from the field order and has same-typed pairs: cardOptionsPanel
   * and cardDateTimePicker are both ImageView, buttonDone and mCancel are both Button, and
   * rootView and rootLayout are both ConstraintLayout. A swap in the call compiles but wires the
   * wrong view to a field and to its alias.
   */
  public DialogScheduleEndPickerBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonDone, @NonNull TableRow buttonNever, @NonNull TableRow buttonOnDate, @NonNull ImageView cardOptionsPanel, @NonNull ImageView cardDateTimePicker, @NonNull DatePicker datePicker, @NonNull Button mCancel, @NonNull LinearLayout tableDatePicker, @NonNull TextView labelDay, @NonNull TextView labelTime, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.buttonNever = buttonNever;
    this.cardOptionsPanel = cardOptionsPanel;
    this.buttonOnDate = buttonOnDate;
    this.cardDateTimePicker = cardDateTimePicker;
    // These aliases share the objects assigned above. A change made through pickerContent is seen
    // through cardOptionsPanel, and likewise for pickerPlaceholder and cardDateTimePicker.
    this.pickerContent = cardOptionsPanel;
    this.pickerPlaceholder = cardDateTimePicker;
    this.tableDatePicker = tableDatePicker;
    this.labelDay = labelDay;
    this.labelTime = labelTime;
    this.datePicker = datePicker;
    this.mCancel = mCancel;
    this.buttonDone = buttonDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleEndPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleEndPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so an attachToParent of true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_schedule_end_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleEndPickerBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that missing() can name the absent view. Checking
    // stops at the first failure.
    int id;
    id = R.id.tableLayout;
    // The table layout, and timeText further down, must be present for binding to succeed, yet no
    // field holds them.
    if (ViewBindings.<TableLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonNever;
    TableRow buttonNever = ViewBindings.findChildViewById(rootView, id);
    if (buttonNever == null) {
      return missing(rootView, id);
    }
    id = R.id.cardOptionsPanel;
    ImageView cardOptionsPanel = ViewBindings.findChildViewById(rootView, id);
    if (cardOptionsPanel == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonOnDate;
    TableRow buttonOnDate = ViewBindings.findChildViewById(rootView, id);
    if (buttonOnDate == null) {
      return missing(rootView, id);
    }
    id = R.id.timeText;
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.cardDateTimePicker;
    ImageView cardDateTimePicker = ViewBindings.findChildViewById(rootView, id);
    if (cardDateTimePicker == null) {
      return missing(rootView, id);
    }
    id = R.id.tableDatePicker;
    LinearLayout tableDatePicker = ViewBindings.findChildViewById(rootView, id);
    if (tableDatePicker == null) {
      return missing(rootView, id);
    }
    id = R.id.labelDay;
    TextView labelDay = ViewBindings.findChildViewById(rootView, id);
    if (labelDay == null) {
      return missing(rootView, id);
    }
    id = R.id.labelTime;
    TextView labelTime = ViewBindings.findChildViewById(rootView, id);
    if (labelTime == null) {
      return missing(rootView, id);
    }
    id = R.id.datePicker;
    DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
    if (datePicker == null) {
      return missing(rootView, id);
    }
    id = R.id.mCancel;
    Button mCancel = ViewBindings.findChildViewById(rootView, id);
    if (mCancel == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonDone;
    Button buttonDone = ViewBindings.findChildViewById(rootView, id);
    if (buttonDone == null) {
      return missing(rootView, id);
    }
    // rootView is passed twice, once as the root and once as rootLayout. The cast requires the
    // layout's root to be a ConstraintLayout.
    return new DialogScheduleEndPickerBinding((ConstraintLayout) rootView, buttonDone, buttonNever, buttonOnDate, cardOptionsPanel, cardDateTimePicker, datePicker, mCancel, tableDatePicker, labelDay, labelTime, (ConstraintLayout) rootView);
  }

  /**
   * Never returns normally. It always throws a NullPointerException with the resource name of the
   * missing id, and its return type only lets bind write return missing(...).
   */
  private static DialogScheduleEndPickerBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
