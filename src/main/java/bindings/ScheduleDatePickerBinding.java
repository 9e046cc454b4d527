/*
 * Binds the schedule_date_picker layout, whose root is a ConstraintLayout. inflate builds the tree
 * and passes the root to bind, which looks up the two labels, the date picker and the two buttons
 * by id and keeps each in a field. Every lookup is required, and the first one missing throws
 * before any binding object is created.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout schedule_date_picker. */
public final class ScheduleDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under id labelDay.
   */
  @NonNull
  public final TextView dayOfTheWeek;

  /**
   * Found under id labelTime.
   */
  @NonNull
  public final TextView selectedTime;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final Button mCancel;

  @NonNull
  public final Button buttonDone;

  /**
   * The arguments come as buttonDone, datePicker, mCancel, dayOfTheWeek, selectedTime, not in
   * field order. The two Buttons, and likewise the two TextViews, can be swapped without a compile
   * error.
   */
  public ScheduleDatePickerBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonDone, @NonNull DatePicker datePicker, @NonNull Button mCancel, @NonNull TextView dayOfTheWeek, @NonNull TextView selectedTime) {
    this.rootView = rootView;
    this.dayOfTheWeek = dayOfTheWeek;
    this.selectedTime = selectedTime;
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
  public static ScheduleDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the root is added below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.schedule_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleDatePickerBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.labelDay;
    TextView dayOfTheWeek = ViewBindings.findChildViewById(rootView, id);
    if (dayOfTheWeek == null) {
      return missing(rootView, id);
    }
    id = R.id.labelTime;
    TextView selectedTime = ViewBindings.findChildViewById(rootView, id);
    if (selectedTime == null) {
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
    // This cast throws ClassCastException when the root is not a ConstraintLayout.
    return new ScheduleDatePickerBinding((ConstraintLayout) rootView, buttonDone, datePicker, mCancel, dayOfTheWeek, selectedTime);
  }

  /**
   * Always throws a NullPointerException whose message ends with the id's resource name, so each
   * return missing(...) in bind only ends with that exception.
   */
  private static ScheduleDatePickerBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
