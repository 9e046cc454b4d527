/*
 * Wraps an inflated fragment_edit_relock_delay layout in a holder whose public fields give typed
 * access to its cancel and save buttons, value text, seek bar, explanation views and progress bar.
 * Callers either inflate the layout through one of the inflate overloads or pass an already
 * inflated view to bind, and both paths end in bind. bind looks up each required view by id, stops
 * at the first one that is absent with an exception naming that id, and builds the holder only
 * when every view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout fragment_edit_relock_delay. */
public final class EditRelockDelayBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonCancelEditRelock;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout explainLayout;

  @NonNull
  public final TextView explainText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout saveButton;

  /**
   * Parameters come in a different order from the fields (explainLayout before seekBar, valueText
   * last), so each is assigned by name; code that calls this constructor directly must follow the
   * parameter order, not the field order.
   */
  public EditRelockDelayBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout buttonCancelEditRelock, @NonNull LinearLayout explainLayout, @NonNull ProgressBar progressBar, @NonNull FrameLayout saveButton, @NonNull SeekBar seekBar, @NonNull LinearLayout contentLayout, @NonNull TextView explainText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.buttonCancelEditRelock = buttonCancelEditRelock;
    this.contentLayout = contentLayout;
    this.valueText = valueText;
    this.seekBar = seekBar;
    this.explainLayout = explainLayout;
    this.explainText = explainText;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditRelockDelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditRelockDelayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root layout parameters from that
    // container, while attachToRoot stays false so attaching happens below and only when asked.
    View root = inflater.inflate(R.layout.fragment_edit_relock_delay, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditRelockDelayBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.headerLayout;
    // headerLayout is looked up only to confirm it exists; no field keeps it, yet its absence
    // still fails binding.
    if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonCancelEditRelock;
    FrameLayout buttonCancelEditRelock = ViewBindings.findChildViewById(rootView, id);
    if (buttonCancelEditRelock == null) {
      return missing(rootView, id);
    }
    id = R.id.contentLayout;
    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
    if (contentLayout == null) {
      return missing(rootView, id);
    }
    // valueLayout and seekBarLayout are likewise presence-only checks between the views that are
    // kept.
    id = R.id.valueLayout;
    if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.valueText;
    TextView valueText = ViewBindings.findChildViewById(rootView, id);
    if (valueText == null) {
      return missing(rootView, id);
    }
    id = R.id.seekBarLayout;
    if (ViewBindings.<FrameLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.seekBar;
    SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
    if (seekBar == null) {
      return missing(rootView, id);
    }
    id = R.id.explainLayout;
    LinearLayout explainLayout = ViewBindings.findChildViewById(rootView, id);
    if (explainLayout == null) {
      return missing(rootView, id);
    }
    id = R.id.explainText;
    TextView explainText = ViewBindings.findChildViewById(rootView, id);
    if (explainText == null) {
      return missing(rootView, id);
    }
    id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      return missing(rootView, id);
    }
    id = R.id.saveButton;
    FrameLayout saveButton = ViewBindings.findChildViewById(rootView, id);
    if (saveButton == null) {
      return missing(rootView, id);
    }
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
    // after every child was found.
    return new EditRelockDelayBinding((ConstraintLayout) rootView, buttonCancelEditRelock, explainLayout, progressBar, saveButton, seekBar, contentLayout, explainText, valueText);
  }

  /**
   * Never returns normally: it always throws, and the return type only lets bind write return
   * missing(...). getResourceName turns the numeric id into a name of the form package:type/entry
   * for the message.
   */
  private static EditRelockDelayBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
