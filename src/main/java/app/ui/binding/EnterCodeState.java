/*
 * Binds the fragment_add_lock_manual_code layout into typed fields: two EditText inputs each with
 * a clear button, an error text, a next text, a progress container, a back button and two nested
 * bindings made from included views. bind walks the ids in a fixed order; titleText, headerTitle,
 * headerSubtitle, explanationText, the two input frames, inputIDUnderline, hintLayout and
 * progressBar are checked for presence only and not kept. The two included views are handed to
 * KeypadRowBinding.bind and ButtonLayoutBinding.bind, so both nested bindings are created inside
 * this bind before the holder itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout fragment_add_lock_manual_code. */
public final class EnterCodeState implements ViewBinding {
  /**
   * The root must be a LinearLayout; bind casts to it and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final EditText inputActivationCode;

  @NonNull
  public final FrameLayout clearCodeButton;

  @NonNull
  public final EditText inputID;

  @NonNull
  public final FrameLayout clearIdButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView nextButton;

  /**
   * Holds a binding object built from the view found at disabledSendRow, not the raw view, so its
   * inner views are reached through this field; sendButtonLayout below works the same way.
   */
  @NonNull
  public final KeypadRowBinding disabledSendRow;

  @NonNull
  public final ButtonLayoutBinding sendButtonLayout;

  @NonNull
  public final LinearLayout progressLayout;

  /**
   * errorText is the second parameter although it is declared later as a field, and
   * inputActivationCode and inputID come near the end; code that calls this constructor directly
   * must follow this parameter order.
   */
  public EnterCodeState(@NonNull LinearLayout rootView, @NonNull TextView errorText, @NonNull FrameLayout backButton, @NonNull FrameLayout clearCodeButton, @NonNull FrameLayout clearIdButton, @NonNull KeypadRowBinding disabledSendRow, @NonNull ButtonLayoutBinding sendButtonLayout, @NonNull EditText inputActivationCode, @NonNull EditText inputID, @NonNull TextView nextButton, @NonNull LinearLayout progressLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.inputActivationCode = inputActivationCode;
    this.clearCodeButton = clearCodeButton;
    this.inputID = inputID;
    this.clearIdButton = clearIdButton;
    this.errorText = errorText;
    this.nextButton = nextButton;
    this.disabledSendRow = disabledSendRow;
    this.sendButtonLayout = sendButtonLayout;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterCodeState inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterCodeState inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root; attachToRoot stays false so
    // attaching happens below and only when asked.
    View root = inflater.inflate(R.layout.fragment_add_lock_manual_code, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterCodeState bind(@NonNull View rootView) {
    int id;
    id = R.id.backButton;
    FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton == null) {
      return missing(rootView, id);
    }
    id = R.id.titleText;
    // The header texts, explanation text, input frames, underline and hint layout checked from
    // here on are verified to exist but never stored.
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.headerTitle;
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.headerSubtitle;
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.explanationText;
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.inputActivationCodeFrame;
    if (ViewBindings.<FrameLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.inputActivationCode;
    EditText inputActivationCode = ViewBindings.findChildViewById(rootView, id);
    if (inputActivationCode == null) {
      return missing(rootView, id);
    }
    id = R.id.clearCodeButton;
    FrameLayout clearCodeButton = ViewBindings.findChildViewById(rootView, id);
    if (clearCodeButton == null) {
      return missing(rootView, id);
    }
    id = R.id.inputIDFrame;
    if (ViewBindings.<FrameLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.inputID;
    EditText inputID = ViewBindings.findChildViewById(rootView, id);
    if (inputID == null) {
      return missing(rootView, id);
    }
    id = R.id.inputIDUnderline;
    if (ViewBindings.<FrameLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.clearIdButton;
    FrameLayout clearIdButton = ViewBindings.findChildViewById(rootView, id);
    if (clearIdButton == null) {
      return missing(rootView, id);
    }
    id = R.id.hintLayout;
    if (ViewBindings.<FrameLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.errorText;
    TextView errorText = ViewBindings.findChildViewById(rootView, id);
    if (errorText == null) {
      return missing(rootView, id);
    }
    id = R.id.nextButton;
    TextView nextButton = ViewBindings.findChildViewById(rootView, id);
    if (nextButton == null) {
      return missing(rootView, id);
    }
    id = R.id.disabledSendRow;
    // Looked up as a plain View so it can be passed on to the nested binding; the null check
    // reports this id before that nested bind is reached.
    View disabledSendRowView = ViewBindings.findChildViewById(rootView, id);
    if (disabledSendRowView == null) {
      return missing(rootView, id);
    }
    // The nested binding is built before the remaining lookups run, so it is created even when a
    // later id such as progressLayout turns out to be missing.
    KeypadRowBinding disabledSendRowBinding = KeypadRowBinding.bind(disabledSendRowView);
    id = R.id.sendButtonLayout;
    View sendButtonLayoutView = ViewBindings.findChildViewById(rootView, id);
    if (sendButtonLayoutView == null) {
      return missing(rootView, id);
    }
    ButtonLayoutBinding sendButtonLayoutBinding = ButtonLayoutBinding.bind(sendButtonLayoutView);
    id = R.id.progressLayout;
    LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
    if (progressLayout == null) {
      return missing(rootView, id);
    }
    id = R.id.progressBar;
    // Only checked for presence; the holder keeps progressLayout rather than the bar itself.
    if (ViewBindings.<ProgressBar>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new EnterCodeState((LinearLayout) rootView, errorText, backButton, clearCodeButton, clearIdButton, disabledSendRowBinding, sendButtonLayoutBinding, inputActivationCode, inputID, nextButton, progressLayout);
  }

  /**
   * Always throws, so bind's return missing(...) never yields a value; getResourceName supplies
   * the readable id for the message.
   */
  private static EnterCodeState missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
