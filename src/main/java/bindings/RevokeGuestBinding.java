/*
 * Binds the revoke_guest layout: inflate builds the tree and hands the root to bind, which
 * requires five children by id. bind keeps the three FrameLayout buttons and the root, and only
 * checks that the title and body texts exist. getButtonRevoke is a second name for buttonRemove
 * and returns the same view.
 */
package bindings;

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

/** View binding for layout revoke_guest. */
public final class RevokeGuestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buttonRemove;

  @NonNull
  public final FrameLayout buttonDelete;

  @NonNull
  public final FrameLayout buttonCancel;

  /**
   * Takes the buttons as cancel, delete, remove, the reverse of the field order. All three are
   * FrameLayouts, so a swapped argument still compiles and wires the wrong button.
   */
  public RevokeGuestBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout buttonCancel, @NonNull FrameLayout buttonDelete, @NonNull FrameLayout buttonRemove) {
    this.rootView = rootView;
    this.buttonRemove = buttonRemove;
    this.buttonDelete = buttonDelete;
    this.buttonCancel = buttonCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RevokeGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RevokeGuestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below with addView rather than by the inflater, so a true value
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.revoke_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RevokeGuestBinding bind(@NonNull View rootView) {
    // The id variable always holds the lookup in progress, so missing names the first absent
    // child; title and body are checked first.
    int id;
    id = R.id.title;
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.body;
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonRemove;
    FrameLayout buttonRemove = ViewBindings.findChildViewById(rootView, id);
    if (buttonRemove == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonDelete;
    FrameLayout buttonDelete = ViewBindings.findChildViewById(rootView, id);
    if (buttonDelete == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonCancel;
    FrameLayout buttonCancel = ViewBindings.findChildViewById(rootView, id);
    if (buttonCancel == null) {
      return missing(rootView, id);
    }
    // This cast throws ClassCastException unless the root is a LinearLayout.
    return new RevokeGuestBinding((LinearLayout) rootView, buttonCancel, buttonDelete, buttonRemove);
  }

  /**
   * Always throws a NullPointerException carrying the id's resource name; it never returns.
   */
  private static RevokeGuestBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The revoke dialog's name for {@link #buttonRemove}. */
  @NonNull
  public FrameLayout getButtonRevoke() {
    return buttonRemove;
  }
}
