/*
 * Binds the dialog_schedule_time_picker layout: two NumberPickers named start and end, plus cancel
 * and done buttons. bind first checks that a labelDay text view exists without keeping it. It then
 * looks up the four stored views in order, throws on the first missing one, and builds the holder
 * with the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout dialog_schedule_time_picker. */
public final class DialogScheduleTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker start;

  @NonNull
  public final NumberPicker end;

  @NonNull
  public final Button mCancel;

  @NonNull
  public final Button buttonDone;

  /**
   * start and end are both NumberPicker and arrive in reverse order, with end third and start
   * last. A call that swaps them compiles but makes each field point at the other picker, so
   * bind's call must keep this order.
   */
  public DialogScheduleTimePickerBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonDone, @NonNull NumberPicker end, @NonNull Button mCancel, @NonNull NumberPicker start) {
    this.rootView = rootView;
    this.start = start;
    this.end = end;
    this.mCancel = mCancel;
    this.buttonDone = buttonDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because the view is inflated unattached and
    // added here.
    View root = inflater.inflate(R.layout.dialog_schedule_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleTimePickerBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.labelDay;
    // labelDay is required for binding to succeed, yet no field holds it.
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.start;
    NumberPicker start = ViewBindings.findChildViewById(rootView, id);
    if (start == null) {
      return missing(rootView, id);
    }
    id = R.id.end;
    NumberPicker end = ViewBindings.findChildViewById(rootView, id);
    if (end == null) {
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
    return new DialogScheduleTimePickerBinding((ConstraintLayout) rootView, buttonDone, end, mCancel, start);
  }

  /**
   * Always throws a NullPointerException with the missing id's resource name. The binding return
   * type only lets bind write return missing(...).
   */
  private static DialogScheduleTimePickerBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
