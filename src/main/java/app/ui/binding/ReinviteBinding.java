/*
 * Binds the reinvite layout, a LinearLayout root with a now button and a later button exposed as
 * fields. bind requires title, body, invite message and invite code text views to be present
 * without storing them, then finds the two buttons, throwing at the first id it cannot find. Both
 * inflate overloads end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout reinvite. */
public final class ReinviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buttonNow;

  @NonNull
  public final FrameLayout buttonLater;

  /**
   * Takes buttonLater before buttonNow, unlike the field order; since both are FrameLayout, a call
   * with the two swapped would still compile.
   */
  public ReinviteBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout buttonLater, @NonNull FrameLayout buttonNow) {
    this.rootView = rootView;
    this.buttonNow = buttonNow;
    this.buttonLater = buttonLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReinviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReinviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added by addView, so a true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.reinvite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReinviteBinding bind(@NonNull View rootView) {
    int id;
    // These four checks only verify presence. A layout missing textInviteCode, for instance, fails
    // here before either button is looked up.
    id = R.id.title;
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.body;
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.textInviteMessage;
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.textInviteCode;
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonNow;
    FrameLayout buttonNow = ViewBindings.findChildViewById(rootView, id);
    if (buttonNow == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonLater;
    FrameLayout buttonLater = ViewBindings.findChildViewById(rootView, id);
    if (buttonLater == null) {
      return missing(rootView, id);
    }
    return new ReinviteBinding((LinearLayout) rootView, buttonLater, buttonNow);
  }

  /**
   * Never returns; it throws a NullPointerException naming the missing resource id.
   */
  private static ReinviteBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
