/*
 * Binds the access-codes layout's root and nine child views to typed fields so a screen reaches
 * them without lookups. inflate builds the layout and passes it to bind, which finds each required
 * child by id in a fixed order and throws at the first one absent; the constructor only stores the
 * views it is given.
 */
package app.ui.binding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout fragment_access_codes. */
public final class AccessCodesBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final TextView textName;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TableRow editDirectionalAccessCode;

  @NonNull
  public final TextView textPrimaryCodeName;

  @NonNull
  public final TextView textPrimaryCode;

  @NonNull
  public final FrameLayout buttonGetTempCode;

  @NonNull
  public final TextView textGetTempCode;

  @NonNull
  public final ProgressBar progressTempCode;

  /**
   * The parameters are not in field order (buttonGetTempCode comes second, textName ninth); bind
   * passes them in this order, so a new view must go in at the same position in both.
   */
  public AccessCodesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backButton, @NonNull FrameLayout buttonGetTempCode, @NonNull TableRow editDirectionalAccessCode, @NonNull TextView textGetTempCode, @NonNull ImageView imageView2, @NonNull TextView textPrimaryCodeName, @NonNull ProgressBar progressTempCode, @NonNull TextView textName, @NonNull TextView textPrimaryCode) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.textName = textName;
    this.imageView2 = imageView2;
    this.editDirectionalAccessCode = editDirectionalAccessCode;
    this.textPrimaryCodeName = textPrimaryCodeName;
    this.textPrimaryCode = textPrimaryCode;
    this.buttonGetTempCode = buttonGetTempCode;
    this.textGetTempCode = textGetTempCode;
    this.progressTempCode = progressTempCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessCodesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessCodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only for its layout parameters; passing false here lets bind run
    // before the view is added.
    View root = inflater.inflate(R.layout.fragment_access_codes, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessCodesBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so missing reports whichever view was absent; lookups
    // stop at the first one.
    id = R.id.backButton;
    LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton == null) {
      return missing(rootView, id);
    }
    id = R.id.textName;
    TextView textName = ViewBindings.findChildViewById(rootView, id);
    if (textName == null) {
      return missing(rootView, id);
    }
    id = R.id.imageView2;
    ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
    if (imageView2 == null) {
      return missing(rootView, id);
    }
    id = R.id.editDirectionalAccessCode;
    TableRow editDirectionalAccessCode = ViewBindings.findChildViewById(rootView, id);
    if (editDirectionalAccessCode == null) {
      return missing(rootView, id);
    }
    id = R.id.textPrimaryCodeName;
    TextView textPrimaryCodeName = ViewBindings.findChildViewById(rootView, id);
    if (textPrimaryCodeName == null) {
      return missing(rootView, id);
    }
    id = R.id.textPrimaryCode;
    TextView textPrimaryCode = ViewBindings.findChildViewById(rootView, id);
    if (textPrimaryCode == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonGetTempCode;
    FrameLayout buttonGetTempCode = ViewBindings.findChildViewById(rootView, id);
    if (buttonGetTempCode == null) {
      return missing(rootView, id);
    }
    id = R.id.textGetTempCode;
    TextView textGetTempCode = ViewBindings.findChildViewById(rootView, id);
    if (textGetTempCode == null) {
      return missing(rootView, id);
    }
    id = R.id.progressTempCode;
    ProgressBar progressTempCode = ViewBindings.findChildViewById(rootView, id);
    if (progressTempCode == null) {
      return missing(rootView, id);
    }
    // Arguments follow the constructor's own order, not the lookup order above.
    return new AccessCodesBinding((LinearLayout) rootView, backButton, buttonGetTempCode, editDirectionalAccessCode, textGetTempCode, imageView2, textPrimaryCodeName, progressTempCode, textName, textPrimaryCode);
  }

  private static AccessCodesBinding missing(View rootView, int id) {
    // getResourceName gives the full name, in the form package:id/entry, for the message; the
    // method never returns, its return type only lets bind write return missing(...).
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
