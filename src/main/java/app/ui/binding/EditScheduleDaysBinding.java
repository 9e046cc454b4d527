/*
 * Gives typed access to the views of the edit_schedule_days layout: a back button plus, for each
 * of the seven days from Sunday to Saturday, a TableRow and an ImageView. Both inflate overloads
 * inflate the layout and hand the result to bind, which resolves all fifteen child views by id in
 * a fixed order and stops at the first one missing. Every view that bind looks up is kept as a
 * field; none is checked only for presence.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout edit_schedule_days. */
public final class EditScheduleDaysBinding implements ViewBinding {
  /**
   * The layout's root must be a LinearLayout; bind casts to that type and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backButtonDays;

  /**
   * Each day has a paired row and check icon, stored and passed as row then check from Sunday to
   * Saturday, so a day's row and its check share the day name.
   */
  @NonNull
  public final TableRow buttonSunday;

  @NonNull
  public final ImageView checkSunday;

  @NonNull
  public final TableRow buttonMonday;

  @NonNull
  public final ImageView checkMonday;

  @NonNull
  public final TableRow buttonTuesday;

  @NonNull
  public final ImageView checkTuesday;

  @NonNull
  public final TableRow buttonWednesday;

  @NonNull
  public final ImageView checkWednesday;

  @NonNull
  public final TableRow buttonThursday;

  @NonNull
  public final ImageView checkThursday;

  @NonNull
  public final TableRow buttonFriday;

  @NonNull
  public final ImageView checkFriday;

  @NonNull
  public final TableRow buttonSaturday;

  @NonNull
  public final ImageView checkSaturday;

  /**
   * Here the parameter order matches the field order: root, back button, then row and check for
   * each day in turn.
   */
  public EditScheduleDaysBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout backButtonDays, @NonNull TableRow buttonSunday, @NonNull ImageView checkSunday, @NonNull TableRow buttonMonday, @NonNull ImageView checkMonday, @NonNull TableRow buttonTuesday, @NonNull ImageView checkTuesday, @NonNull TableRow buttonWednesday, @NonNull ImageView checkWednesday, @NonNull TableRow buttonThursday, @NonNull ImageView checkThursday, @NonNull TableRow buttonFriday, @NonNull ImageView checkFriday, @NonNull TableRow buttonSaturday, @NonNull ImageView checkSaturday) {
    this.rootView = rootView;
    this.backButtonDays = backButtonDays;
    this.buttonSunday = buttonSunday;
    this.checkSunday = checkSunday;
    this.buttonMonday = buttonMonday;
    this.checkMonday = checkMonday;
    this.buttonTuesday = buttonTuesday;
    this.checkTuesday = checkTuesday;
    this.buttonWednesday = buttonWednesday;
    this.checkWednesday = checkWednesday;
    this.buttonThursday = buttonThursday;
    this.checkThursday = checkThursday;
    this.buttonFriday = buttonFriday;
    this.checkFriday = checkFriday;
    this.buttonSaturday = buttonSaturday;
    this.checkSaturday = checkSaturday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditScheduleDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditScheduleDaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_schedule_days, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditScheduleDaysBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, so when several views are absent the exception names the
    // first in this sequence, starting with backButtonDays.
    id = R.id.backButtonDays;
    FrameLayout backButtonDays = ViewBindings.findChildViewById(rootView, id);
    if (backButtonDays == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonSunday;
    TableRow buttonSunday = ViewBindings.findChildViewById(rootView, id);
    if (buttonSunday == null) {
      return missing(rootView, id);
    }
    id = R.id.checkSunday;
    ImageView checkSunday = ViewBindings.findChildViewById(rootView, id);
    if (checkSunday == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonMonday;
    TableRow buttonMonday = ViewBindings.findChildViewById(rootView, id);
    if (buttonMonday == null) {
      return missing(rootView, id);
    }
    id = R.id.checkMonday;
    ImageView checkMonday = ViewBindings.findChildViewById(rootView, id);
    if (checkMonday == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonTuesday;
    TableRow buttonTuesday = ViewBindings.findChildViewById(rootView, id);
    if (buttonTuesday == null) {
      return missing(rootView, id);
    }
    id = R.id.checkTuesday;
    ImageView checkTuesday = ViewBindings.findChildViewById(rootView, id);
    if (checkTuesday == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonWednesday;
    TableRow buttonWednesday = ViewBindings.findChildViewById(rootView, id);
    if (buttonWednesday == null) {
      return missing(rootView, id);
    }
    id = R.id.checkWednesday;
    ImageView checkWednesday = ViewBindings.findChildViewById(rootView, id);
    if (checkWednesday == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonThursday;
    TableRow buttonThursday = ViewBindings.findChildViewById(rootView, id);
    if (buttonThursday == null) {
      return missing(rootView, id);
    }
    id = R.id.checkThursday;
    ImageView checkThursday = ViewBindings.findChildViewById(rootView, id);
    if (checkThursday == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonFriday;
    TableRow buttonFriday = ViewBindings.findChildViewById(rootView, id);
    if (buttonFriday == null) {
      return missing(rootView, id);
    }
    id = R.id.checkFriday;
    ImageView checkFriday = ViewBindings.findChildViewById(rootView, id);
    if (checkFriday == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonSaturday;
    TableRow buttonSaturday = ViewBindings.findChildViewById(rootView, id);
    if (buttonSaturday == null) {
      return missing(rootView, id);
    }
    id = R.id.checkSaturday;
    ImageView checkSaturday = ViewBindings.findChildViewById(rootView, id);
    if (checkSaturday == null) {
      return missing(rootView, id);
    }
    // The cast throws ClassCastException if the root is not a LinearLayout, even after all fifteen
    // children were found.
    return new EditScheduleDaysBinding((LinearLayout) rootView, backButtonDays, buttonSunday, checkSunday, buttonMonday, checkMonday, buttonTuesday, checkTuesday, buttonWednesday, checkWednesday, buttonThursday, checkThursday, buttonFriday, checkFriday, buttonSaturday, checkSaturday);
  }

  /**
   * Always throws, so bind's return missing(...) never actually returns a value; the message ends
   * with the id's resource name as resolved by getResourceName.
   */
  private static EditScheduleDaysBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
