/*
 * Binds the edit_lock_numeric_code layout: inflate builds the view tree, and bind looks up every
 * required child by id before any object is made. A missing view ends the call with an exception
 * naming the resource, so a returned binding always has every field set. The root must be a
 * LinearLayout, because bind casts it. Fields are final and are assigned once, in the constructor.
 */
package S5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout edit_lock_numeric_code. */
public final class EditLockNumericCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buttonCancelEditNumericCode;

  @NonNull
  public final TextView textCodeLabel;

  @NonNull
  public final EditText inputCodeNumbers;

  @NonNull
  public final LinearLayout nicknameLayout;

  @NonNull
  public final TextView titleNickname;

  @NonNull
  public final TextView titleNicknameHint;

  @NonNull
  public final ImageView iconEditName;

  @NonNull
  public final EditText inputCodeNickname;

  @NonNull
  public final LinearLayout explainSyncLayout;

  @NonNull
  public final TextView textSyncExplain;

  @NonNull
  public final ProgressBar editProgress;

  @NonNull
  public final FrameLayout saveButton;

  @NonNull
  public final TextView textSave;

  /**
   * Parameters come in name order, not field order; bind passes them in this order, so any change
   * here must be mirrored in bind's final call.
   */
  public EditLockNumericCodeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout buttonCancelEditNumericCode, @NonNull ProgressBar editProgress, @NonNull LinearLayout explainSyncLayout, @NonNull ImageView iconEditName, @NonNull EditText inputCodeNickname, @NonNull EditText inputCodeNumbers, @NonNull LinearLayout nicknameLayout, @NonNull FrameLayout saveButton, @NonNull TextView textCodeLabel, @NonNull TextView textSave, @NonNull TextView textSyncExplain, @NonNull TextView titleNickname, @NonNull TextView titleNicknameHint) {
    this.rootView = rootView;
    this.buttonCancelEditNumericCode = buttonCancelEditNumericCode;
    this.textCodeLabel = textCodeLabel;
    this.inputCodeNumbers = inputCodeNumbers;
    this.nicknameLayout = nicknameLayout;
    this.titleNickname = titleNickname;
    this.titleNicknameHint = titleNicknameHint;
    this.iconEditName = iconEditName;
    this.inputCodeNickname = inputCodeNickname;
    this.explainSyncLayout = explainSyncLayout;
    this.textSyncExplain = textSyncExplain;
    this.editProgress = editProgress;
    this.saveButton = saveButton;
    this.textSave = textSave;
  }

  /**
   * Narrows the interface's return type to LinearLayout, so no cast is needed at the call site.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree without a parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static EditLockNumericCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLockNumericCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the new root rather than the parent.
    // parent still supplies layout parameters, and the root is added by hand below.
    View root = inflater.inflate(R.layout.edit_lock_numeric_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in layout order; the first one missing throws, so later lookups never run.
   * findChildViewById searches the whole subtree, not just direct children.
   */
  @NonNull
  public static EditLockNumericCodeBinding bind(@NonNull View rootView) {
    int id;
    // titleLayout must exist but is not kept; its lookup only checks that it is present.
    id = R.id.titleLayout;
    if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
      // missing never returns; the return lets the code compile against this method's return type.
      return missing(rootView, id);
    }
    id = R.id.buttonCancelEditNumericCode;
    FrameLayout buttonCancelEditNumericCode = ViewBindings.findChildViewById(rootView, id);
    if (buttonCancelEditNumericCode == null) {
      return missing(rootView, id);
    }
    id = R.id.textCodeLabel;
    TextView textCodeLabel = ViewBindings.findChildViewById(rootView, id);
    if (textCodeLabel == null) {
      return missing(rootView, id);
    }
    id = R.id.inputCodeNumbers;
    EditText inputCodeNumbers = ViewBindings.findChildViewById(rootView, id);
    if (inputCodeNumbers == null) {
      return missing(rootView, id);
    }
    id = R.id.nicknameLayout;
    LinearLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
    if (nicknameLayout == null) {
      return missing(rootView, id);
    }
    id = R.id.titleNickname;
    TextView titleNickname = ViewBindings.findChildViewById(rootView, id);
    if (titleNickname == null) {
      return missing(rootView, id);
    }
    id = R.id.titleNicknameHint;
    TextView titleNicknameHint = ViewBindings.findChildViewById(rootView, id);
    if (titleNicknameHint == null) {
      return missing(rootView, id);
    }
    id = R.id.iconEditName;
    ImageView iconEditName = ViewBindings.findChildViewById(rootView, id);
    if (iconEditName == null) {
      return missing(rootView, id);
    }
    id = R.id.inputCodeNickname;
    EditText inputCodeNickname = ViewBindings.findChildViewById(rootView, id);
    if (inputCodeNickname == null) {
      return missing(rootView, id);
    }
    id = R.id.explainSyncLayout;
    LinearLayout explainSyncLayout = ViewBindings.findChildViewById(rootView, id);
    if (explainSyncLayout == null) {
      return missing(rootView, id);
    }
    id = R.id.textSyncExplain;
    TextView textSyncExplain = ViewBindings.findChildViewById(rootView, id);
    if (textSyncExplain == null) {
      return missing(rootView, id);
    }
    id = R.id.editProgress;
    ProgressBar editProgress = ViewBindings.findChildViewById(rootView, id);
    if (editProgress == null) {
      return missing(rootView, id);
    }
    id = R.id.saveButton;
    FrameLayout saveButton = ViewBindings.findChildViewById(rootView, id);
    if (saveButton == null) {
      return missing(rootView, id);
    }
    id = R.id.textSave;
    TextView textSave = ViewBindings.findChildViewById(rootView, id);
    if (textSave == null) {
      return missing(rootView, id);
    }
    // Safe only if the root of the layout is a LinearLayout; any other root throws
    // ClassCastException here.
    return new EditLockNumericCodeBinding((LinearLayout) rootView, buttonCancelEditNumericCode, editProgress, explainSyncLayout, iconEditName, inputCodeNickname, inputCodeNumbers, nicknameLayout, saveButton, textCodeLabel, textSave, textSyncExplain, titleNickname, titleNicknameHint);
  }

  /**
   * Turns the id into its full resource name, such as package:id/textSave, for the message; it
   * always throws.
   */
  private static EditLockNumericCodeBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
