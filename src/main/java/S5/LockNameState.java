/*
 * Binds the fragment_edit_lock_name layout: inflate builds the view tree, and bind looks up every
 * required child by id before the object is made. Any missing view ends the call with an exception
 * naming the resource, so a returned instance has every field set. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package S5;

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

/** View binding for layout fragment_edit_lock_name. */
public final class LockNameState implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonCancelEditNotes;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final FrameLayout clearText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout saveButton;

  @NonNull
  public final TextView saveButtonText;

  /**
   * The root is the last parameter and nameInput the first, which differs from field order; bind
   * passes exactly this order.
   */
  public LockNameState(@NonNull EditText nameInput, @NonNull FrameLayout buttonCancelEditNotes, @NonNull FrameLayout clearText, @NonNull FrameLayout saveButton, @NonNull ProgressBar progressBar, @NonNull TextView saveButtonText, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.buttonCancelEditNotes = buttonCancelEditNotes;
    this.nameInput = nameInput;
    this.clearText = clearText;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.saveButtonText = saveButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockNameState inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockNameState inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, then added to parent only when asked, so the new root is
    // what gets bound.
    View root = inflater.inflate(R.layout.fragment_edit_lock_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is checked in layout order, and the first one missing throws, so the constructor only
   * ever receives views that exist.
   */
  @NonNull
  public static LockNameState bind(@NonNull View rootView) {
    int id;
    // toolbar and inputFrame must exist but are not kept; only their presence is checked.
    id = R.id.toolbar;
    if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonCancelEditNotes;
    FrameLayout buttonCancelEditNotes = ViewBindings.findChildViewById(rootView, id);
    if (buttonCancelEditNotes == null) {
      return missing(rootView, id);
    }
    id = R.id.inputFrame;
    if (ViewBindings.<FrameLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.nameInput;
    EditText nameInput = ViewBindings.findChildViewById(rootView, id);
    if (nameInput == null) {
      return missing(rootView, id);
    }
    id = R.id.clearText;
    FrameLayout clearText = ViewBindings.findChildViewById(rootView, id);
    if (clearText == null) {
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
    id = R.id.saveButtonText;
    TextView saveButtonText = ViewBindings.findChildViewById(rootView, id);
    if (saveButtonText == null) {
      return missing(rootView, id);
    }
    // The cast assumes the root of the layout is a ConstraintLayout.
    return new LockNameState(nameInput, buttonCancelEditNotes, clearText, saveButton, progressBar, saveButtonText, (ConstraintLayout) rootView);
  }

  /**
   * Always throws; the message carries the resource name of the first id not found.
   */
  private static LockNameState missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
