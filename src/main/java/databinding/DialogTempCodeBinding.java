/*
 * Wraps the dialog_temp_code layout: a LinearLayout holding a ViewFlipper, two DatePicker fields,
 * a NumberPicker, and cancel and next buttons. There are only two inflate overloads here, one with
 * no parent and one with a parent and an attach flag. Both build the tree and call bind. bind
 * resolves each id in order and throws through missing at the first one it cannot find, so a
 * partly built binding is never returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout dialog_temp_code. */
public final class DialogTempCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final DatePicker mDatePicker;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final Button mCancel;

  @NonNull
  public final Button mNext;

  public DialogTempCodeBinding(@NonNull LinearLayout rootView, @NonNull ViewFlipper viewFlipper, @NonNull DatePicker mDatePicker, @NonNull DatePicker datePicker, @NonNull NumberPicker numberPicker, @NonNull Button mCancel, @NonNull Button mNext) {
    this.rootView = rootView;
    this.viewFlipper = viewFlipper;
    this.mDatePicker = mDatePicker;
    this.datePicker = datePicker;
    this.numberPicker = numberPicker;
    this.mCancel = mCancel;
    this.mNext = mNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTempCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTempCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout parameters.
    // Attaching happens only through addView, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_temp_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTempCodeBinding bind(@NonNull View rootView) {
    // Lookups run in the order of the fields. If several ids are absent, only the first is
    // reported.
    int id;
    id = R.id.viewFlipper;
    ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
    if (viewFlipper == null) {
      // missing always throws a NullPointerException carrying the id's resource name, so this
      // return is never reached with a value.
      return missing(rootView, id);
    }
    id = R.id.mDatePicker;
    DatePicker mDatePicker = ViewBindings.findChildViewById(rootView, id);
    if (mDatePicker == null) {
      return missing(rootView, id);
    }
    id = R.id.mDatePicker;
    DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
    if (datePicker == null) {
      return missing(rootView, id);
    }
    id = R.id.numberPicker;
    NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
    if (numberPicker == null) {
      return missing(rootView, id);
    }
    id = R.id.mCancel;
    Button mCancel = ViewBindings.findChildViewById(rootView, id);
    if (mCancel == null) {
      return missing(rootView, id);
    }
    id = R.id.mNext;
    Button mNext = ViewBindings.findChildViewById(rootView, id);
    if (mNext == null) {
      return missing(rootView, id);
    }
    // Casting to LinearLayout requires bind to receive the layout's own root, not one of its
    // children; otherwise a ClassCastException follows the successful lookups.
    return new DialogTempCodeBinding((LinearLayout) rootView, viewFlipper, mDatePicker, datePicker, numberPicker, mCancel, mNext);
  }

  private static DialogTempCodeBinding missing(View rootView, int id) {
    // Resolving the name through the root's Resources turns the int id into a readable
    // package:id/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
