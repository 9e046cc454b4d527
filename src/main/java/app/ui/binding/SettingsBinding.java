/*
 * Binds the v2_settings layout, rooted in a CoordinatorLayout, and exposes the settings table and
 * the user info pane with its name and contact texts. It also exposes the sign-in and sign-out
 * controls, the authorized devices row, the feedback, licenses, privacy policy and terms of use
 * entries, and the version text. Both inflate overloads inflate the layout and pass the root to
 * bind, which looks up each required id in a fixed order and throws at the first one it cannot
 * find. The app bar, toolbar title, settings frame, user info frame, icon and container are
 * checked but not kept, so the layout must contain them even though no field refers to them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;
import com.google.android.material.appbar.AppBarLayout;

/** View binding for layout v2_settings. */
public final class SettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to CoordinatorLayout, so any other root type
   * fails with ClassCastException before construction.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TableLayout settingsContainer;

  @NonNull
  public final LinearLayoutCompat userInfoPane;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userContact;

  @NonNull
  public final FrameLayout signInButton;

  /**
   * This entry is a TableRow, while the other tappable entries are FrameLayout.
   */
  @NonNull
  public final TableRow buttonAuthorizedDevices;

  @NonNull
  public final FrameLayout buttonFeedback;

  @NonNull
  public final FrameLayout licenses;

  @NonNull
  public final FrameLayout privacyPolicy;

  @NonNull
  public final FrameLayout termsOfUse;

  @NonNull
  public final FrameLayout signOutButton;

  @NonNull
  public final TextView versionText;

  /**
   * Parameters follow alphabetical name order, not field order. Many of them are FrameLayout or
   * TextView, so two swapped arguments of the same type compile and silently bind the wrong views.
   * The body stores each argument under the field of the same name.
   */
  public SettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull TableRow buttonAuthorizedDevices, @NonNull FrameLayout buttonFeedback, @NonNull FrameLayout licenses, @NonNull FrameLayout privacyPolicy, @NonNull TableLayout settingsContainer, @NonNull FrameLayout signInButton, @NonNull FrameLayout signOutButton, @NonNull FrameLayout termsOfUse, @NonNull TextView userContact, @NonNull LinearLayoutCompat userInfoPane, @NonNull TextView userName, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.settingsContainer = settingsContainer;
    this.userInfoPane = userInfoPane;
    this.userName = userName;
    this.userContact = userContact;
    this.signInButton = signInButton;
    this.buttonAuthorizedDevices = buttonAuthorizedDevices;
    this.buttonFeedback = buttonFeedback;
    this.licenses = licenses;
    this.privacyPolicy = privacyPolicy;
    this.termsOfUse = termsOfUse;
    this.signOutButton = signOutButton;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent for layout params; attaching is left to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.v2_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // These presence checks keep no reference. For example, a layout without toolbarTitle throws
    // here, naming toolbarTitle, before settingsContainer is searched.
    id = R.id.mainAppBar;
    if (ViewBindings.<AppBarLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.toolbarTitle;
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.layoutSettings;
    if (ViewBindings.<FrameLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.settingsContainer;
    TableLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
    if (settingsContainer == null) {
      return missing(rootView, id);
    }
    id = R.id.userInfoLayout;
    if (ViewBindings.<FrameLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.userInfoPane;
    LinearLayoutCompat userInfoPane = ViewBindings.findChildViewById(rootView, id);
    if (userInfoPane == null) {
      return missing(rootView, id);
    }
    // userInfoIcon and userInfoContainer are checked but not kept; only the name and contact texts
    // found next become fields.
    id = R.id.userInfoIcon;
    if (ViewBindings.<ImageView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.userInfoContainer;
    if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.userName;
    TextView userName = ViewBindings.findChildViewById(rootView, id);
    if (userName == null) {
      return missing(rootView, id);
    }
    id = R.id.userContact;
    TextView userContact = ViewBindings.findChildViewById(rootView, id);
    if (userContact == null) {
      return missing(rootView, id);
    }
    id = R.id.signInButton;
    FrameLayout signInButton = ViewBindings.findChildViewById(rootView, id);
    if (signInButton == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonAuthorizedDevices;
    TableRow buttonAuthorizedDevices = ViewBindings.findChildViewById(rootView, id);
    if (buttonAuthorizedDevices == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonFeedback;
    FrameLayout buttonFeedback = ViewBindings.findChildViewById(rootView, id);
    if (buttonFeedback == null) {
      return missing(rootView, id);
    }
    id = R.id.licenses;
    FrameLayout licenses = ViewBindings.findChildViewById(rootView, id);
    if (licenses == null) {
      return missing(rootView, id);
    }
    id = R.id.privacyPolicy;
    FrameLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
    if (privacyPolicy == null) {
      return missing(rootView, id);
    }
    id = R.id.termsOfUse;
    FrameLayout termsOfUse = ViewBindings.findChildViewById(rootView, id);
    if (termsOfUse == null) {
      return missing(rootView, id);
    }
    id = R.id.signOutButton;
    FrameLayout signOutButton = ViewBindings.findChildViewById(rootView, id);
    if (signOutButton == null) {
      return missing(rootView, id);
    }
    id = R.id.versionText;
    TextView versionText = ViewBindings.findChildViewById(rootView, id);
    if (versionText == null) {
      return missing(rootView, id);
    }
    // Argument order here must match the constructor's alphabetical parameter list, not the order
    // in which the views were found.
    return new SettingsBinding((CoordinatorLayout) rootView, buttonAuthorizedDevices, buttonFeedback, licenses, privacyPolicy, settingsContainer, signInButton, signOutButton, termsOfUse, userContact, userInfoPane, userName, versionText);
  }

  /**
   * Throws a NullPointerException carrying the resource name of the id. It never returns; its
   * return type only lets bind write return missing(...).
   */
  private static SettingsBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
