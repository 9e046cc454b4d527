/*
 * Binds the account details screen. inflate builds the fragment_account_details layout and passes
 * it to bind, which looks up the required views by id in a fixed order and wraps the ten views it
 * keeps, together with the root, in a new instance. The first id that is not found ends the bind
 * through missing, which throws a NullPointerException naming that resource. The label, the
 * content frame, the table row and the footer frame are only checked for presence and get no
 * field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/** View binding for layout fragment_account_details. */
public final class AccountDetailsBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final LinearLayoutCompat buttonDisplayName;

  @NonNull
  public final TextView textDisplayName;

  @NonNull
  public final LinearLayoutCompat buttonEmail;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final LinearLayout buttonVE;

  @NonNull
  public final ImageView infoLink;

  @NonNull
  public final SwitchMaterial switchOptIn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout deleteAccountButton;

  /**
   * After the root, the parameters come in alphabetical order rather than field order, so a caller
   * must follow this list and not the declarations; the call at the end of bind does.
   */
  public AccountDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backButton, @NonNull LinearLayoutCompat buttonDisplayName, @NonNull LinearLayoutCompat buttonEmail, @NonNull LinearLayout buttonVE, @NonNull FrameLayout deleteAccountButton, @NonNull ImageView infoLink, @NonNull ProgressBar progressBar, @NonNull SwitchMaterial switchOptIn, @NonNull TextView textDisplayName, @NonNull TextView textEmail) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonDisplayName = buttonDisplayName;
    this.textDisplayName = textDisplayName;
    this.buttonEmail = buttonEmail;
    this.textEmail = textEmail;
    this.buttonVE = buttonVE;
    this.infoLink = infoLink;
    this.switchOptIn = switchOptIn;
    this.progressBar = progressBar;
    this.deleteAccountButton = deleteAccountButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only supplies layout params. Passing true would
    // make inflate return the parent instead of the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_account_details, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up among the root's descendants. id holds the one being checked so that
    // missing can name it.
    id = R.id.backButton;
    LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton == null) {
      return missing(rootView, id);
    }
    // This view has no field but must still exist, or the bind fails like any other missing view.
    id = R.id.textLabel;
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.frameContainer;
    if (ViewBindings.<FrameLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonDisplayName;
    LinearLayoutCompat buttonDisplayName = ViewBindings.findChildViewById(rootView, id);
    if (buttonDisplayName == null) {
      return missing(rootView, id);
    }
    id = R.id.textDisplayName;
    TextView textDisplayName = ViewBindings.findChildViewById(rootView, id);
    if (textDisplayName == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonEmail;
    LinearLayoutCompat buttonEmail = ViewBindings.findChildViewById(rootView, id);
    if (buttonEmail == null) {
      return missing(rootView, id);
    }
    id = R.id.textEmail;
    TextView textEmail = ViewBindings.findChildViewById(rootView, id);
    if (textEmail == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonVE;
    LinearLayout buttonVE = ViewBindings.findChildViewById(rootView, id);
    if (buttonVE == null) {
      return missing(rootView, id);
    }
    id = R.id.infoLink;
    ImageView infoLink = ViewBindings.findChildViewById(rootView, id);
    if (infoLink == null) {
      return missing(rootView, id);
    }
    id = R.id.tableRow;
    if (ViewBindings.<TableRow>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.switchOptIn;
    SwitchMaterial switchOptIn = ViewBindings.findChildViewById(rootView, id);
    if (switchOptIn == null) {
      return missing(rootView, id);
    }
    id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      return missing(rootView, id);
    }
    id = R.id.frameFooter;
    if (ViewBindings.<FrameLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.deleteAccountButton;
    FrameLayout deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
    if (deleteAccountButton == null) {
      return missing(rootView, id);
    }
    // The cast comes only after every id check has passed, so a root that is not a LinearLayout
    // throws ClassCastException here.
    return new AccountDetailsBinding((LinearLayout) rootView, backButton, buttonDisplayName, buttonEmail, buttonVE, deleteAccountButton, infoLink, progressBar, switchOptIn, textDisplayName, textEmail);
  }

  /**
   * Always throws. The binding return type lets bind end each failed check with return
   * missing(...).
   */
  private static AccountDetailsBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
