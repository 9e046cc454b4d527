/*
 * Binds the wizard_locale layout: inflate builds the view tree and passes its root to bind, which
 * looks up five required children by id. bind wraps the keypad row child in its own
 * KeypadRowBinding and keeps everything in final fields. A caller that already has the inflated
 * view can call bind directly, and getRoot returns the root that was passed in.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.KeypadRowBinding;
import com.evvelix.home.mlhome.R;

/** View binding for layout wizard_locale. */
public final class WizardLocaleBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, as the ViewBinding contract requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buttonCancel;

  @NonNull
  public final TableRow buttonCountry;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final TextView countryName;

  /**
   * Not a view but a nested binding, built by KeypadRowBinding.bind from the child found under id
   * actionButtonLayout.
   */
  @NonNull
  public final KeypadRowBinding actionButtonLayout;

  public WizardLocaleBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout buttonCancel, @NonNull TableRow buttonCountry, @NonNull ImageView flagImage, @NonNull TextView countryName, @NonNull KeypadRowBinding actionButtonLayout) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonCountry = buttonCountry;
    this.flagImage = flagImage;
    this.countryName = countryName;
    this.actionButtonLayout = actionButtonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardLocaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardLocaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so the root's layout params suit it; passing false keeps
    // it from adding the root, and the add happens below instead. With attachToParent true the
    // parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.wizard_locale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardLocaleBinding bind(@NonNull View rootView) {
    // One id variable is reused so that, whichever lookup fails, missing reports exactly that id;
    // the lookups run in a fixed order and the first absent child stops the bind.
    int id;
    id = R.id.buttonCancel;
    FrameLayout buttonCancel = ViewBindings.findChildViewById(rootView, id);
    if (buttonCancel == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonCountry;
    TableRow buttonCountry = ViewBindings.findChildViewById(rootView, id);
    if (buttonCountry == null) {
      return missing(rootView, id);
    }
    id = R.id.flagImage;
    ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
    if (flagImage == null) {
      return missing(rootView, id);
    }
    id = R.id.countryName;
    TextView countryName = ViewBindings.findChildViewById(rootView, id);
    if (countryName == null) {
      return missing(rootView, id);
    }
    id = R.id.actionButtonLayout;
    View actionButtonLayoutView = ViewBindings.findChildViewById(rootView, id);
    if (actionButtonLayoutView == null) {
      return missing(rootView, id);
    }
    KeypadRowBinding actionButtonLayoutBinding = KeypadRowBinding.bind(actionButtonLayoutView);
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new WizardLocaleBinding((LinearLayout) rootView, buttonCancel, buttonCountry, flagImage, countryName, actionButtonLayoutBinding);
  }

  /**
   * Never returns: it always throws, and its return type only lets bind write return missing(...).
   * The message carries the id's full resource name in package:type/entry form.
   */
  private static WizardLocaleBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
