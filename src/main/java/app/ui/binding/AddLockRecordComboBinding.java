/*
 * Binds the add_lock_record_combo layout: a ConstraintLayout root with a back button, a progress
 * bar, a text input with a clear button, and a save button with its label. inflate loads the
 * layout and passes the root to bind. bind checks the required views one by one in a fixed order
 * and builds the holder only when every one is present. Two of the checked views, the toolbar and
 * the input frame, must exist but are not kept as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout add_lock_record_combo. */
public final class AddLockRecordComboBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText lockNameInput;

  @NonNull
  public final FrameLayout clearButton;

  @NonNull
  public final FrameLayout saveButton;

  @NonNull
  public final TextView saveLabel;

  /**
   * The parameter order differs from the field order, and backButton, clearButton and saveButton
   * are all FrameLayout. A call that swaps any two of them still compiles but wires the wrong
   * views, so match arguments by name.
   */
  public AddLockRecordComboBinding(@NonNull EditText lockNameInput, @NonNull FrameLayout backButton, @NonNull FrameLayout clearButton, @NonNull FrameLayout saveButton, @NonNull ProgressBar progressBar, @NonNull TextView saveLabel, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.lockNameInput = lockNameInput;
    this.clearButton = clearButton;
    this.saveButton = saveButton;
    this.saveLabel = saveLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddLockRecordComboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddLockRecordComboBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the view
    // twice. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.add_lock_record_combo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddLockRecordComboBinding bind(@NonNull View rootView) {
    // id holds the resource id being checked so that a failed lookup reports exactly which view
    // was absent. Only the first missing view in check order is reported.
    int id;
    id = R.id.toolbar;
    // The toolbar only has to exist; its view is dropped after the check, and the same holds for
    // inputFrame below.
    if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonCancelEditNotes;
    FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton == null) {
      return missing(rootView, id);
    }
    id = R.id.addLockProgressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      return missing(rootView, id);
    }
    id = R.id.inputFrame;
    if (ViewBindings.<FrameLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.lockNameInput;
    EditText lockNameInput = ViewBindings.findChildViewById(rootView, id);
    if (lockNameInput == null) {
      return missing(rootView, id);
    }
    id = R.id.clearText;
    FrameLayout clearButton = ViewBindings.findChildViewById(rootView, id);
    if (clearButton == null) {
      return missing(rootView, id);
    }
    id = R.id.saveButton;
    FrameLayout saveButton = ViewBindings.findChildViewById(rootView, id);
    if (saveButton == null) {
      return missing(rootView, id);
    }
    id = R.id.saveButtonText;
    TextView saveLabel = ViewBindings.findChildViewById(rootView, id);
    if (saveLabel == null) {
      return missing(rootView, id);
    }
    return new AddLockRecordComboBinding(lockNameInput, backButton, clearButton, saveButton, progressBar, saveLabel, (ConstraintLayout) rootView);
  }

  /**
   * Always throws, so callers can write return missing(...) to satisfy bind's return type. The
   * message carries the resource name of the missing id.
   */
  private static AddLockRecordComboBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
