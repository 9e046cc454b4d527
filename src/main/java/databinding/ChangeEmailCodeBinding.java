/*
 * Binds the change_email_code layout, the screen where a verification code is typed in. inflate
 * creates the layout and passes it to bind, which checks nine ids in order. Five of the views
 * found go into public fields: the back button, the description, the code field, the error text
 * and the progress layout. The hint, the input frame, the loading frame and the progress indicator
 * must exist but get no field. The first id that is not found makes missing throw a
 * NullPointerException naming it.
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

/** View binding for layout change_email_code. */
public final class ChangeEmailCodeBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout toolbarBackButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText verificationCode;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout progressLayout;

  /**
   * The parameter order is errorText, progressLayout, description, toolbarBackButton,
   * verificationCode, which differs from both the field order and the lookup order. A caller must
   * follow this list, as the call at the end of bind does, because several parameters share a type
   * and a swap would still compile.
   */
  public ChangeEmailCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView errorText, @NonNull LinearLayout progressLayout, @NonNull TextView description, @NonNull FrameLayout toolbarBackButton, @NonNull EditText verificationCode) {
    this.rootView = rootView;
    this.toolbarBackButton = toolbarBackButton;
    this.description = description;
    this.verificationCode = verificationCode;
    this.errorText = errorText;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeEmailCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from a container and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeEmailCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root and not the parent; the
    // parent only contributes layout params. Attaching, when requested, is done next with addView,
    // which throws on a null parent.
    View root = inflater.inflate(R.layout.change_email_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeEmailCodeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view currently being checked, so the exception from missing names the
    // right resource.
    id = R.id.toolbarBackButton;
    FrameLayout toolbarBackButton = ViewBindings.findChildViewById(rootView, id);
    if (toolbarBackButton == null) {
      return missing(rootView, id);
    }
    id = R.id.description;
    TextView description = ViewBindings.findChildViewById(rootView, id);
    if (description == null) {
      return missing(rootView, id);
    }
    // The hint has no field but is still required; without it the bind fails here.
    id = R.id.verificationHint;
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
    TextView errorText = ViewBindings.findChildViewById(rootView, id);
    if (errorText == null) {
      return missing(rootView, id);
    }
    // The loading frame and, below, the progress indicator are checked only for presence, while
    // progressLayout between them is kept.
    id = R.id.loadingFrame;
    if (ViewBindings.<FrameLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.progressLayout;
    LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
    if (progressLayout == null) {
      return missing(rootView, id);
    }
    id = R.id.progressIndicator;
    if (ViewBindings.<ProgressBar>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    // The cast to LinearLayout happens only after all nine checks, so a root of another type
    // throws ClassCastException here.
    return new ChangeEmailCodeBinding((LinearLayout) rootView, errorText, progressLayout, description, toolbarBackButton, verificationCode);
  }

  /**
   * Always throws; its binding return type only lets bind write return missing(...).
   */
  private static ChangeEmailCodeBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
