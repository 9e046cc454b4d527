/*
 * Binds the account_needed layout: a close button, an image frame, body and help texts, a link row
 * with its text, and an action ImageButton, under a RelativeLayout root. inflate creates the
 * layout and delegates to bind, which checks eight IDs in order and throws through missing at the
 * first absent one. The title view must be present, but it is only checked and not stored. Several
 * fields are filled from IDs with other names, so field names and layout IDs cannot be assumed to
 * match.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout account_needed. */
public final class AccountNeededBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view with ID buttonCloseDialog.
   */
  @NonNull
  public final FrameLayout buttonClose;

  @NonNull
  public final FrameLayout veImageFrame;

  @NonNull
  public final TextView bodyText;

  /**
   * Filled from the view with ID buttonMaybeLater, which bind requires to be a TextView.
   */
  @NonNull
  public final TextView helpText;

  @NonNull
  public final LinearLayout linkVaultEnterprise;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final ImageButton actionButton;

  /**
   * Parameter order differs from the fields: actionButton comes right after the root, and the
   * TextViews arrive as helpText, linkText, bodyText. Swapping any two of these compiles without
   * error.
   */
  public AccountNeededBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton actionButton, @NonNull FrameLayout buttonClose, @NonNull TextView helpText, @NonNull LinearLayout linkVaultEnterprise, @NonNull TextView linkText, @NonNull TextView bodyText, @NonNull FrameLayout veImageFrame) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.veImageFrame = veImageFrame;
    this.bodyText = bodyText;
    this.helpText = helpText;
    this.linkVaultEnterprise = linkVaultEnterprise;
    this.linkText = linkText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountNeededBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountNeededBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes the layout params. attachToParent true
    // with a null parent throws a NullPointerException on addView.
    View root = inflater.inflate(R.layout.account_needed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches descendants of rootView only. The first ID that resolves to nothing
   * ends the method through missing.
   */
  @NonNull
  public static AccountNeededBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.buttonCloseDialog;
    FrameLayout buttonClose = ViewBindings.findChildViewById(rootView, id);
    if (buttonClose == null) {
      return missing(rootView, id);
    }
    id = R.id.veImageFrame;
    FrameLayout veImageFrame = ViewBindings.findChildViewById(rootView, id);
    if (veImageFrame == null) {
      return missing(rootView, id);
    }
    // A presence check only: id/title must exist, yet no field keeps it.
    id = R.id.title;
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.bodyText;
    TextView bodyText = ViewBindings.findChildViewById(rootView, id);
    if (bodyText == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonMaybeLater;
    TextView helpText = ViewBindings.findChildViewById(rootView, id);
    if (helpText == null) {
      return missing(rootView, id);
    }
    id = R.id.linkVaultEnterprise;
    LinearLayout linkVaultEnterprise = ViewBindings.findChildViewById(rootView, id);
    if (linkVaultEnterprise == null) {
      return missing(rootView, id);
    }
    id = R.id.linkText;
    TextView linkText = ViewBindings.findChildViewById(rootView, id);
    if (linkText == null) {
      return missing(rootView, id);
    }
    id = R.id.actionButton;
    ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
    if (actionButton == null) {
      return missing(rootView, id);
    }
    // Reached only after all eight lookups pass. A root that is not a RelativeLayout throws
    // ClassCastException here.
    return new AccountNeededBinding((RelativeLayout) rootView, actionButton, buttonClose, helpText, linkVaultEnterprise, linkText, bodyText, veImageFrame);
  }

  /**
   * Never returns normally. getResourceName gives the package:id/entry form of the ID, so the
   * message names the absent view.
   */
  private static AccountNeededBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
