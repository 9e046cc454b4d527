/*
 * Binds edit_account_email: an email EditText, a clear control, an error text, a progress bar, a
 * back control and two included send-button layouts. bind checks each id in order. For each
 * include, it first finds the included root by its id and then hands that view to
 * SendButtonBinding.bind or DisabledSendButtonBinding.bind, whose own lookups can also throw. The
 * result nests child bindings, so code reaches a view such as disabledSendButton.actionButton
 * through two levels.
 */
package databinding;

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

/** View binding for layout edit_account_email. */
public final class EditAccountEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText emailAddress;

  @NonNull
  public final FrameLayout clearText;

  @NonNull
  public final TextView emailError;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This nested binding is not a view; reach its views through its own fields or its getRoot.
   */
  @NonNull
  public final SendButtonBinding enabledSendButton;

  /**
   * Like enabledSendButton, this is a child binding built from the view with id
   * disabledSendButton.
   */
  @NonNull
  public final DisabledSendButtonBinding disabledSendButton;

  @NonNull
  public final FrameLayout buttonBack;

  public EditAccountEmailBinding(@NonNull LinearLayout rootView, @NonNull EditText emailAddress, @NonNull FrameLayout clearText, @NonNull TextView emailError, @NonNull ProgressBar progressBar, @NonNull SendButtonBinding enabledSendButton, @NonNull DisabledSendButtonBinding disabledSendButton, @NonNull FrameLayout buttonBack) {
    this.rootView = rootView;
    this.emailAddress = emailAddress;
    this.clearText = clearText;
    this.emailError = emailError;
    this.progressBar = progressBar;
    this.enabledSendButton = enabledSendButton;
    this.disabledSendButton = disabledSendButton;
    this.buttonBack = buttonBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAccountEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAccountEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. If attachToParent is true with a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.edit_account_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAccountEmailBinding bind(@NonNull View rootView) {
    // Plain views are fetched and null-checked one at a time. Each include needs two steps: find
    // the included view, then bind it.
    int id;
    id = R.id.emailAddress;
    EditText emailAddress = ViewBindings.findChildViewById(rootView, id);
    if (emailAddress == null) {
      return missing(rootView, id);
    }
    id = R.id.clearText;
    FrameLayout clearText = ViewBindings.findChildViewById(rootView, id);
    if (clearText == null) {
      return missing(rootView, id);
    }
    id = R.id.emailError;
    TextView emailError = ViewBindings.findChildViewById(rootView, id);
    if (emailError == null) {
      return missing(rootView, id);
    }
    id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      return missing(rootView, id);
    }
    id = R.id.enabledSendButton;
    View enabledSendButtonView = ViewBindings.findChildViewById(rootView, id);
    if (enabledSendButtonView == null) {
      return missing(rootView, id);
    }
    // The child binding searches only under the included view. An id missing inside that include
    // is therefore reported by SendButtonBinding's missing, after this binding has already found
    // the views before it.
    SendButtonBinding enabledSendButtonBinding = SendButtonBinding.bind(enabledSendButtonView);
    id = R.id.disabledSendButton;
    View disabledSendButtonView = ViewBindings.findChildViewById(rootView, id);
    if (disabledSendButtonView == null) {
      return missing(rootView, id);
    }
    // The same two-step pattern as above: a present disabledSendButton view whose inner ids are
    // absent still ends in an exception from DisabledSendButtonBinding.
    DisabledSendButtonBinding disabledSendButtonBinding = DisabledSendButtonBinding.bind(disabledSendButtonView);
    id = R.id.buttonBack;
    FrameLayout buttonBack = ViewBindings.findChildViewById(rootView, id);
    if (buttonBack == null) {
      return missing(rootView, id);
    }
    // The root must be a LinearLayout for this cast. The two child bindings go in the positions of
    // the enabled and disabled buttons respectively.
    return new EditAccountEmailBinding((LinearLayout) rootView, emailAddress, clearText, emailError, progressBar, enabledSendButtonBinding, disabledSendButtonBinding, buttonBack);
  }

  private static EditAccountEmailBinding missing(View rootView, int id) {
    // The message gives the full resource name of the first id that could not be found under
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
