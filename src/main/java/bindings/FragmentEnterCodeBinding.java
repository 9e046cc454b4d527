/*
 * Binds the fragment_enter_code layout: inflate builds the view tree and passes its root to bind,
 * which requires nine children by id but keeps only five of them in fields, together with the
 * root. Four ids (verificationHint, inputFrame, loadingFrame, progressIndicator) are only checked
 * for presence, so taking any of them out of the layout still makes bind throw. Several fields
 * carry names other than their ids.
 */
package bindings;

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

/** View binding for layout fragment_enter_code. */
public final class FragmentEnterCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout toolbarBackButton;

  /**
   * Found under id description, not under titleText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText verificationCode;

  /**
   * Found under id errorText.
   */
  @NonNull
  public final TextView errorView;

  /**
   * Found under id progressLayout; the enclosing loadingFrame and the progressIndicator are
   * checked but not kept.
   */
  @NonNull
  public final LinearLayout loadingContainer;

  /**
   * The parameters run in a different order from the fields: errorView, loadingContainer,
   * titleText, toolbarBackButton, verificationCode. titleText and errorView are both TextViews, so
   * swapping them still compiles but binds the wrong view.
   */
  public FragmentEnterCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView errorView, @NonNull LinearLayout loadingContainer, @NonNull TextView titleText, @NonNull FrameLayout toolbarBackButton, @NonNull EditText verificationCode) {
    this.rootView = rootView;
    this.toolbarBackButton = toolbarBackButton;
    this.titleText = titleText;
    this.verificationCode = verificationCode;
    this.errorView = errorView;
    this.loadingContainer = loadingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses the parent only for layout params; the add happens below
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_enter_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterCodeBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.toolbarBackButton;
    FrameLayout toolbarBackButton = ViewBindings.findChildViewById(rootView, id);
    if (toolbarBackButton == null) {
      return missing(rootView, id);
    }
    id = R.id.description;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      return missing(rootView, id);
    }
    id = R.id.verificationHint;
    // A typed lookup whose result is thrown away: the child only has to be present.
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.inputFrame;
    if (ViewBindings.<FrameLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.verificationCode;
    EditText verificationCode = ViewBindings.findChildViewById(rootView, id);
    if (verificationCode == null) {
      return missing(rootView, id);
    }
    id = R.id.errorText;
    TextView errorView = ViewBindings.findChildViewById(rootView, id);
    if (errorView == null) {
      return missing(rootView, id);
    }
    id = R.id.loadingFrame;
    if (ViewBindings.<FrameLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.progressLayout;
    LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
    if (loadingContainer == null) {
      return missing(rootView, id);
    }
    id = R.id.progressIndicator;
    if (ViewBindings.<ProgressBar>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    // This cast throws ClassCastException when the root is not a LinearLayout.
    return new FragmentEnterCodeBinding((LinearLayout) rootView, errorView, loadingContainer, titleText, toolbarBackButton, verificationCode);
  }

  /**
   * Always throws a NullPointerException that names the id's resource; the return type only lets
   * bind return its call.
   */
  private static FragmentEnterCodeBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
