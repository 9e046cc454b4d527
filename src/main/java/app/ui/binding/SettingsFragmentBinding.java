/*
 * Inflates one layout and binds its views, including two included rows bound through
 * KeypadRowBinding and ButtonLayoutBinding. inflate looks up each required child in a fixed order,
 * stops at the first missing one and throws a NullPointerException naming it; otherwise it passes
 * the found views to the constructor. Two of the checked children must be present but are not
 * stored.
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


import androidx.viewbinding.ViewBindings;

public final class SettingsFragmentBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout buttonBack;

  @NonNull
  public final KeypadRowBinding keypadBinding;

  @NonNull
  public final FrameLayout clearText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText inputEditGuestName;

  @NonNull
  public final ButtonLayoutBinding headerBinding;

  @NonNull
  public final TextView footerText;

  /**
   * Field names differ from the local names in inflate, and only argument position links them, so
   * this order and the constructor call must stay in step. For example, the first FrameLayout
   * found fills buttonBack and the next stored one fills clearText.
   */
  public SettingsFragmentBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout buttonBack, @NonNull KeypadRowBinding keypadBinding,
      @NonNull FrameLayout clearText, @NonNull ProgressBar progressBar,
      @NonNull TextView titleText, @NonNull EditText inputEditGuestName,
      @NonNull ButtonLayoutBinding headerBinding, @NonNull TextView footerText) {
    this.rootLayout = rootLayout;
    this.buttonBack = buttonBack;
    this.keypadBinding = keypadBinding;
    this.clearText = clearText;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.inputEditGuestName = inputEditGuestName;
    this.headerBinding = headerBinding;
    this.footerText = footerText;
  }

  /** The root, under the name WizardDisplayNameFragment reads (EditAccountNameFragment reads rootLayout). */
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with attachToRoot false, so the root is never added to parent; parent only supplies
   * layout params.
   */
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(2131492991, parent, false);
    int id;
    // The labeled block lets each failed lookup break out with id naming it, so one throw after
    // the block serves every check.
    missingId: {
      id = 2131296503;
      FrameLayout bottomFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = 2131296537;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The included row is bound as soon as it is found, so a child missing inside it throws from
      // KeypadRowBinding.bind before the remaining lookups here run.
      KeypadRowBinding bottomLayoutBinding = KeypadRowBinding.bind(bottomLayout);

      id = 2131296670;
      FrameLayout centerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (centerFrame == null) {
        break missingId;
      }

      id = 2131296777;
      ProgressBar credentialProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (credentialProgress == null) {
        break missingId;
      }

      id = 2131296802;
      TextView credentialTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (credentialTitle == null) {
        break missingId;
      }

      id = 2131296913;
      // This FrameLayout must exist, but only its presence is checked; nothing is passed on.
      if ((FrameLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131296914;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131297096;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Bound right away, before the last two lookups run.
      ButtonLayoutBinding headerLayoutBinding = ButtonLayoutBinding.bind(headerLayout);

      id = 2131297390;
      TextView mfaInstructionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mfaInstructionText == null) {
        break missingId;
      }

      id = 2131297458;
      // Checked for presence only.
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found; a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new SettingsFragmentBinding((LinearLayout) rootView, bottomFrame, bottomLayoutBinding,
          centerFrame, credentialProgress, credentialTitle, editText,
          headerLayoutBinding, mfaInstructionText);
    }
    // Reached only through a break; id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
