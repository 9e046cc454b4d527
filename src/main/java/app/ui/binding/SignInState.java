/*
 * Binds the fragment_sign_in layout over a LinearLayout root. It exposes the cancel control, email
 * input, clear control, email error text and progress bar, plus two included sub-layouts wrapped
 * in their own bindings. bind resolves each id in a fixed order and stops with an exception at the
 * first one missing. For the two includes it first finds the include's root view and then hands it
 * to the nested binding's bind. The inflate overloads inflate the layout and delegate to bind.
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

/** View binding for layout fragment_sign_in. */
public final class SignInState implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cancelSignin;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final FrameLayout clearText;

  @NonNull
  public final TextView emailError;

  /**
   * A nested binding, so the button's inner views are reached through it rather than through
   * fields of this class.
   */
  @NonNull
  public final ButtonLayoutBinding sendButton;

  /**
   * Also a nested binding, of type KeypadRowBinding, for the view with id disabledSendButton.
   */
  @NonNull
  public final KeypadRowBinding disabledSendButton;

  @NonNull
  public final ProgressBar progressBar;

  public SignInState(@NonNull LinearLayout rootView, @NonNull FrameLayout cancelSignin, @NonNull EditText emailInput, @NonNull FrameLayout clearText, @NonNull TextView emailError, @NonNull ButtonLayoutBinding sendButton, @NonNull KeypadRowBinding disabledSendButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cancelSignin = cancelSignin;
    this.emailInput = emailInput;
    this.clearText = clearText;
    this.emailError = emailError;
    this.sendButton = sendButton;
    this.disabledSendButton = disabledSendButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInState inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInState inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does, so attachToParent true with a null parent
    // throws.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInState bind(@NonNull View rootView) {
    int id;
    id = R.id.cancelSignin;
    FrameLayout cancelSignin = ViewBindings.findChildViewById(rootView, id);
    if (cancelSignin == null) {
      return missing(rootView, id);
    }
    id = R.id.emailInput;
    EditText emailInput = ViewBindings.findChildViewById(rootView, id);
    if (emailInput == null) {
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
    id = R.id.sendButton;
    // Looked up as a plain View, since here only its presence is checked; typed access comes from
    // ButtonLayoutBinding.bind on the next step.
    View sendButtonView = ViewBindings.findChildViewById(rootView, id);
    if (sendButtonView == null) {
      return missing(rootView, id);
    }
    // Runs before disabledSendButton is searched, so a failure raised while binding the button's
    // own contents surfaces first.
    ButtonLayoutBinding sendButtonBinding = ButtonLayoutBinding.bind(sendButtonView);
    id = R.id.disabledSendButton;
    View disabledSendButtonView = ViewBindings.findChildViewById(rootView, id);
    if (disabledSendButtonView == null) {
      return missing(rootView, id);
    }
    KeypadRowBinding disabledSendButtonBinding = KeypadRowBinding.bind(disabledSendButtonView);
    id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      return missing(rootView, id);
    }
    // sendButton and disabledSendButton are passed as their bindings, not as the raw views found
    // above.
    return new SignInState((LinearLayout) rootView, cancelSignin, emailInput, clearText, emailError, sendButtonBinding, disabledSendButtonBinding, progressBar);
  }

  /**
   * Throws a NullPointerException naming the missing id's resource; never returns.
   */
  private static SignInState missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
