/*
 * Wraps an inflated fragment_edit_guest_name view tree and exposes its guest-name input, clear
 * control, error text, progress bar, cancel and next controls as typed fields. Both inflate
 * overloads end in bind, and callers can also pass an already inflated root to bind directly. bind
 * looks up every required child by id in a fixed order and throws at the first one that is absent,
 * so a constructed binding holds all its views. The fields are final and set once in the
 * constructor.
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

/** View binding for layout fragment_edit_guest_name. */
public final class FragmentEditGuestNameBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonCancelEditName;

  @NonNull
  public final EditText inputEditGuestName;

  @NonNull
  public final FrameLayout clearText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout nextButton;

  @NonNull
  public final TextView nextButtonText;

  /**
   * Parameters run in a different order from the fields (clearText, progressBar, errorText, then
   * inputEditGuestName). Several share a type, so a call that swaps two FrameLayout or TextView
   * arguments still compiles and binds the wrong view.
   */
  public FragmentEditGuestNameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout buttonCancelEditName, @NonNull FrameLayout clearText, @NonNull ProgressBar progressBar, @NonNull TextView errorText, @NonNull EditText inputEditGuestName, @NonNull FrameLayout nextButton, @NonNull TextView nextButtonText) {
    this.rootView = rootView;
    this.buttonCancelEditName = buttonCancelEditName;
    this.inputEditGuestName = inputEditGuestName;
    this.clearText = clearText;
    this.errorText = errorText;
    this.progressBar = progressBar;
    this.nextButton = nextButton;
    this.nextButtonText = nextButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditGuestNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditGuestNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately
    // below, so the root is added once. attachToParent true needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_edit_guest_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditGuestNameBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.titleLayout;
    // titleLayout and inputEditGuestLayout are only checked for presence; no field keeps them.
    if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonCancelEditName;
    FrameLayout buttonCancelEditName = ViewBindings.findChildViewById(rootView, id);
    if (buttonCancelEditName == null) {
      return missing(rootView, id);
    }
    id = R.id.inputEditGuestLayout;
    if (ViewBindings.<FrameLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.inputEditGuestName;
    EditText inputEditGuestName = ViewBindings.findChildViewById(rootView, id);
    if (inputEditGuestName == null) {
      return missing(rootView, id);
    }
    id = R.id.clearText;
    FrameLayout clearText = ViewBindings.findChildViewById(rootView, id);
    if (clearText == null) {
      return missing(rootView, id);
    }
    id = R.id.errorText;
    TextView errorText = ViewBindings.findChildViewById(rootView, id);
    if (errorText == null) {
      return missing(rootView, id);
    }
    id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      return missing(rootView, id);
    }
    id = R.id.nextButton;
    FrameLayout nextButton = ViewBindings.findChildViewById(rootView, id);
    if (nextButton == null) {
      return missing(rootView, id);
    }
    id = R.id.nextButtonText;
    TextView nextButtonText = ViewBindings.findChildViewById(rootView, id);
    if (nextButtonText == null) {
      return missing(rootView, id);
    }
    return new FragmentEditGuestNameBinding((ConstraintLayout) rootView, buttonCancelEditName, clearText, progressBar, errorText, inputEditGuestName, nextButton, nextButtonText);
  }

  /**
   * Never returns normally: it turns the numeric id into its resource name and throws, which lets
   * bind write return missing(...) after each failed lookup. For example, a layout lacking
   * nextButtonText fails only after every earlier lookup succeeds, with a message naming that id.
   */
  private static FragmentEditGuestNameBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
